/*
 * Tests the game rules on the man and board managers of a freshly created GameActivity, one frame
 * at a time, without the draw thread's timing. The managers are singletons, and Man keeps static
 * state. Setup therefore deletes both instances, recreates them for this game and clears the
 * walking flags. standOn replaces the whole board list with one board and places the man on it.
 * frame then calls judgeManState before refreshBoardList, so the man is judged against boards that
 * have not yet risen.
 */
package com.cy.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cy.boards.Board;
import com.cy.boards.BoardManager;
import com.cy.boards.JumpBoard;
import com.cy.boards.NomalBoard;
import com.cy.boards.NormalBoardWithHeart;
import com.cy.boards.RollLeftBoard;
import com.cy.boards.RollRightBoard;
import com.cy.boards.SpickedBoard;
import com.cy.boards.UnstableBoard;
import com.cy.downsteps.GameActivity;
import com.cy.downsteps.MySurfaceView;
import com.cy.downsteps.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules a game rests on: ManManager.judgeManState, BoardManager.refreshBoardList and the walls,
 * on the managers of a started GameActivity (middle difficulty), one frame at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameRulesTest {

	private GameActivity game;
	private ManManager manManager;
	private BoardManager boardManager;
	private ArrayList<Board> boards;
	/**
	 * The game's current speed; the checks below work from it, e.g. at speed 6 a fall of two
	 * speeds is 12 pixels.
	 */
	private int speed;

	@Before
	public void startGame() {
		game = Robolectric.setupActivity(GameActivity.class);
		// Deleting before getInstance gives managers bound to this test's game, not ones left by
		// an earlier test.
		BoardManager.deleteInstance();
		ManManager.deleteInstance();
		manManager = ManManager.getInstance(game);
		boardManager = BoardManager.getInstance(game);
		boards = boardManager.getBoardList();
		speed = MySurfaceView.SPEED;
		// Man keeps these flags across tests, so any walking left over from earlier would move him
		// during a frame.
		Man.setManGoLeft(false, 0);
		Man.setManGORight(false, 0);
	}

	private Bitmap art(int id) {
		return BitmapFactory.decodeResource(game.getResources(), id);
	}

	/** Puts the board alone under the man at x, as when he has fallen onto it. */
	private Board standOn(Board board, int x) {
		// Clearing the list leaves this board as index 0, which manOnwhichBoard then points at.
		boards.clear();
		boards.add(board);
		board.setXCoordinate(x);
		Man.manOnwhichBoard = 0;
		// Puts the man back in his standing state on that board.
		manManager.initManState();
		return board;
	}

	/** One frame: the man is judged, then the boards rise. */
	private void frame() {
		manManager.judgeManState(speed);
		boardManager.refreshBoardList(speed);
	}

	private Board spikes() {
		// Every call makes a new board, and each new spiked board can take one more life.
		return new SpickedBoard(art(R.drawable.nailboard0), 400);
	}

	@Test
	public void spikesTakeOneLifeABoardAndTheLastEndsTheGame() {
		standOn(spikes(), 200);
		// Three frames on the same spiked board leave 4 lives, so staying on it does not cost
		// more.
		frame();
		frame();
		frame();
		assertEquals(4, manManager.getManLives());
		// Each new spiked board then takes one life: 3, 2, 1, 0. The game is over only after the
		// count reaches 0.
		for (int lives = 3; lives >= 0; lives--) {
			assertFalse(manManager.getIsGameOver());
			standOn(spikes(), 200);
			frame();
			assertEquals(lives, manManager.getManLives());
		}
		assertTrue(manManager.getIsGameOver());
	}

	private void standOnHeart(int manOffset) {
		Board board = new NormalBoardWithHeart(art(R.drawable.bitmap1), art(R.drawable.blood), 400);
		standOn(board, 200);
		// Shifts the man along the board by the given offset from its left edge at 200, keeping
		// his height.
		Man.update(200 + manOffset, Man.getManY());
		frame();
	}

	@Test
	public void aHeartInTheMiddleThirdGivesALifeOnceABoardUpToFive() {
		standOn(spikes(), 200);
		frame();
		standOn(spikes(), 200);
		frame();
		// After two spiked boards the man has 3 lives. With his left edge at the board's midpoint,
		// the heart gives nothing.
		standOnHeart(BoardManager.BOARD_WIDTH / 2);
		assertEquals(3, manManager.getManLives());
		// With his left edge half a man width left of the midpoint, he is centred on the board,
		// and the heart adds a life: 3 to 4.
		standOnHeart(BoardManager.BOARD_WIDTH / 2 - ManManager.MAN_WIDTH / 2);
		assertEquals(4, manManager.getManLives());
		frame();
		// Another frame on the same heart board adds nothing.
		assertEquals(4, manManager.getManLives());
		standOnHeart(BoardManager.BOARD_WIDTH / 2 - ManManager.MAN_WIDTH / 2);
		standOnHeart(BoardManager.BOARD_WIDTH / 2 - ManManager.MAN_WIDTH / 2);
		// Two more hearts take him to 5 and no further.
		assertEquals(5, manManager.getManLives());
	}

	@Test
	public void aJumpBoardThrowsTheManUp() {
		standOn(new JumpBoard(art(R.drawable.bmp00024), art(R.drawable.bmp00015),
				art(R.drawable.new_jump1), 400), 200);
		int y = Man.getManY();
		frame();
		// The board throws the man 72 pixels up on top of the rise; e.g. at speed 6 he ends 78
		// pixels higher.
		assertEquals(y - speed - 72, Man.getManY());
	}

	@Test
	public void anUnstableBoardHoldsTheManOneFrameThenDropsHim() {
		Board board = standOn(new UnstableBoard(art(R.drawable.bmp00016), art(R.drawable.bmp00027),
				art(R.drawable.bmp00026), art(R.drawable.bmp00025), 400), 200);
		frame();
		// On the first frame his feet rest on the board's top.
		assertEquals(board.getYCoordinate(), Man.getManY() + ManManager.MAN_HEIGHT);
		int y = Man.getManY();
		frame();
		// On the second frame he falls by two speeds.
		assertEquals(y + 2 * speed, Man.getManY());
	}

	@Test
	public void rollBoardsDragTheManTheirWay() {
		standOn(new RollLeftBoard(art(R.drawable.rollleft10), art(R.drawable.rollleft20),
				art(R.drawable.rollleft30), 400), 200);
		int x = Man.getManX();
		frame();
		// A roll board moves the man half the speed sideways, e.g. 3 pixels at speed 6: left for
		// RollLeftBoard, right for RollRightBoard.
		assertEquals(x - MySurfaceView.SPEED / 2, Man.getManX());

		standOn(new RollRightBoard(art(R.drawable.rollright10), art(R.drawable.rollright20),
				art(R.drawable.rollright30), 400), 200);
		x = Man.getManX();
		frame();
		assertEquals(x + MySurfaceView.SPEED / 2, Man.getManX());
	}

	@Test
	public void theTopEdgeTakesOneLifeAndPushesTheManThroughHisBoard() {
		// A board 130 pixels below the man's height puts the man at the top edge.
		Board board = standOn(new NomalBoard(art(R.drawable.bitmap1), ManManager.MAN_HEIGHT + 130), 200);
		frame();
		assertEquals(4, manManager.getManLives());
		frame();
		// The second frame costs no further life, and his feet end below the board's top, so he
		// drops through it.
		assertEquals(4, manManager.getManLives());
		assertTrue(Man.getManY() + ManManager.MAN_HEIGHT > board.getYCoordinate());
	}

	@Test
	public void offEveryBoardTheManFallsAndBelowTheScreenTheGameEnds() {
		standOn(new NomalBoard(art(R.drawable.bitmap1), 400), 200);
		// With his head at 300, he stands clear of the board at 400 and so is judged as falling.
		Man.update(Man.getManX(), 300);
		frame();
		assertEquals(300 + 2 * speed, Man.getManY());
		assertFalse(manManager.getIsGameOver());

		// With his head one man height below the screen, the next frame ends the game.
		Man.update(Man.getManX(), GameActivity.SCREENHEIGHT + ManManager.MAN_HEIGHT);
		frame();
		assertTrue(manManager.getIsGameOver());
	}

	@Test
	public void walkingStopsAtTheWalls() {
		int y = standOn(new NomalBoard(art(R.drawable.bitmap1), 400), MySurfaceView.EDGE_WIDTH)
				.getYCoordinate() - ManManager.MAN_HEIGHT;
		// Starting 2 pixels inside the left wall and walking 3, he stops at the wall itself.
		Man.update(MySurfaceView.EDGE_WIDTH + 2, y);
		Man.setManGoLeft(true, 3);
		frame();
		assertEquals(MySurfaceView.EDGE_WIDTH, Man.getManX());

		// The rightmost x where the man's right side touches the right wall.
		int rightmost = GameActivity.SCREENWIDTH - MySurfaceView.EDGE_WIDTH - ManManager.MAN_WIDTH;
		standOn(new NomalBoard(art(R.drawable.bitmap1), 400),
				GameActivity.SCREENWIDTH - MySurfaceView.EDGE_WIDTH - BoardManager.BOARD_WIDTH);
		Man.update(rightmost - 2, y);
		// The left flag is cleared first, so that only the rightward step applies.
		Man.setManGoLeft(false, 3);
		Man.setManGORight(true, 3);
		frame();
		assertEquals(rightmost, Man.getManX());
	}

	@Test
	public void boardsRiseAndOnlyNormalOnesCountWhenTheyLeaveTheTop() {
		Bitmap normal = art(R.drawable.bitmap1);
		// Boards whose top is 99 pixels below the man's height rise past the top edge in this
		// frame.
		int top = ManManager.MAN_HEIGHT + 99;
		Board[] leaving = {new NomalBoard(normal, top),
				new NormalBoardWithHeart(normal, art(R.drawable.blood), top),
				new SpickedBoard(art(R.drawable.nailboard0), top)};
		// Plain boards and heart boards add to BOARD_COUNT when they leave; spiked boards do not.
		int[] counted = {1, 1, 0};
		for (int i = 0; i < leaving.length; i++) {
			ManManager.BOARD_COUNT = 0;
			boards.set(0, leaving[i]);
			int[] ys = new int[boards.size()];
			for (int j = 0; j < ys.length; j++) {
				ys[j] = boards.get(j).getYCoordinate();
			}
			// Only one frame of rising is done here, with no judging of the man.
			boardManager.refreshBoardList(speed);
			assertEquals(counted[i], ManManager.BOARD_COUNT);
			// The list size stays at 20, so a new board is added for the one that left.
			assertEquals(20, boards.size());
			for (int j = 1; j < ys.length; j++) {
				// Every other board rises by one speed and moves down one index, which shows the
				// first board was the one removed.
				assertEquals(ys[j] - speed, boards.get(j - 1).getYCoordinate());
			}
		}
	}
}
