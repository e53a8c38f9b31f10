/*
 * Runs a three-cup pick game in which the constructor builds a mirrored background, places three
 * AnimatedSprite cups, and a byte phase drives play. setPhase does each phase's entry work.
 * onTick, held back by a millisecond delay set through setPhaseDelay, advances cup animations,
 * slides cups during swaps and picks the next phase. A round uncovers the stopped cup, shuffles it
 * with paired swaps, lets the player pick by key or touch, and records the result in cupResults;
 * from the second round on, wins minus losses decide outcome. paintOverlay draws cups, result
 * icons and the speech bubble, or the win or lose art once PHASE_LEVEL_END is reached.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Screen {
	/**
	 * Challenge swap speeds, indexed by movesLeft / 5; with 50 moves the index runs 9 down to 0, so
	 * early swaps take 10 ticks and the last few take 2.
	 */
	private static final int[] challengeSwapSteps =    new int[] {2, 2, 2, 2, 4, 4, 4, 6, 8, 10};
	/**
	 * Ticks per swap for each practice level; fewer ticks means a faster swap, and getLevelSwapSteps
	 * exposes this table.
	 */
	private static final int[] levelSwapSteps = new int[] {14, 12, 10, 8, 6, 4, 2};
	/**
	 * Number of swaps per practice level; its length also marks the last level for the level-end
	 * label.
	 */
	private static final int[] levelMoveLimits = new int[] {7, 9, 11, 15, 21, 25, 30};
	
	/**
	 * Composite of the bg, tc and bc art, built once in the constructor; when it is null,
	 * paintContent fills the screen white instead.
	 */
	private Image background = null;
	
	/**
	 * Positions in these sprites are kept in hundredths of a pixel: targets are set as pixels
	 * times 100 and divided by 100 wherever a screen coordinate is needed.
	 */
	private AnimatedSprite[] cups;
	/**
	 * Index of the cup uncovered at the start of a round; PHASE_UNCOVER_FIRST_CUP sets it to the
	 * highest-numbered cup that reports isStopped.
	 */
	private int activeCup;
	
	/**
	 * Swaps still to run in the current round, reloaded in PHASE_SHOW_FIRST_RESULT and counted
	 * down on each entry to PHASE_SWAP_CUPS.
	 */
	private int movesLeft;
	/**
	 * Lower index of the pair being swapped; swapFrom moves toward swapTo's spot while swapTo
	 * moves back by the same step each tick.
	 */
	private int swapFrom;
	private int swapTo;
	/**
	 * Ticks one swap should take, read from the challenge table or the level table.
	 */
	private int swapSteps;
	/**
	 * Per-tick movement of swapFrom in hundredths of a pixel; during a double swap these hold the
	 * whole jump instead of one step.
	 */
	private int swapStepY;
	private int swapStepX;
	
	private Image buttonSheet;
	private Image weatherSheet;	
	private Image resultSheet;
	/**
	 * resultSheet holds three equal frames side by side, picked by the OUTCOME_ value: 0 none, 1
	 * win, 2 lose.
	 */
	private int resultFrameWidth;		
	private Image effectSheet;
	private Image ribbonSheet;
	/**
	 * Screen position of the rising result icon in PHASE_SHOW_SELECTED_RESULT; targetY drops by
	 * one each tick, so the icon floats upward.
	 */
	private int targetX;
	private int targetY;
	
	private SpeechBubble overlay;
	
	private CupPicker cupPicker;
	/**
	 * Counts ticks in PHASE_SHOW_SELECTED_RESULT; at 15 it resets and the next phase is chosen.
	 */
	private int phaseTick;
	/**
	 * Paint counter for the level-end art; animToggle flips every 5 paints to alternate frames.
	 */
	private int animTick;
	private boolean animToggle;
	/**
	 * Base body frame for the lose art, set to a multiple of 3 at level end; paintOverlay
	 * alternates between this frame and the one two past it.
	 */
	private int resultFrame;	
	/**
	 * Index of the round being played, 0 to 2, used to index cupResults and cupPlan.
	 */
	private int currentRound;
		
	private byte phase;
	static final byte PHASE_TITLE = 0;
	static final byte PHASE_READY = 1;
	static final byte PHASE_UNCOVER_FIRST_CUP = 2;
	static final byte PHASE_SHOW_FIRST_RESULT = 3;
	static final byte PHASE_SWAP_CUPS = 4;
	static final byte PHASE_SELECT_CUP = 5;
	static final byte PHASE_UNCOVER_SELECTED_CUP = 6;
	static final byte PHASE_SHOW_SELECTED_RESULT = 7;
	static final byte PHASE_COVER_SELECTED_CUP = 8;
	static final byte PHASE_LEVEL_END = 9;
	
	/**
	 * Result of each of the three rounds, drawn as icons along the top-left corner.
	 */
	private byte[] cupResults;
	/**
	 * Filled only in challenge play: 1 makes the round's pick a win, 2 a loss.
	 */
	private byte[] cupPlan;
	
	static final byte OUTCOME_NONE = 0;
	static final byte OUTCOME_WIN = 1;
	static final byte OUTCOME_LOSE = 2;
	/**
	 * Overall result for the level; stays OUTCOME_NONE while more rounds are needed.
	 */
	private byte outcome;
	
	private int levelIndex;
	/**
	 * Index of the middle cup during a double swap.
	 */
	private int thirdIndex;
	/**
	 * Set when a swap becomes a two-tick jump of all three cups instead of a slide.
	 */
	private boolean doubleSwap = false;
	private boolean doubleSwapDone = false;
	/**
	 * Offsets that carry swapTo and the third cup to the shared jump point and back; see the
	 * double-swap setup in setPhase.
	 */
	private int returnDx;
	private int returnDy;
	private int crossDx;
	private int crossDy;	
	private boolean blinkOn = false;
	private int blinkTick;
	/**
	 * onTick does nothing until phaseDelay milliseconds have passed since phaseStartTime.
	 */
	private long phaseStartTime;
	private long phaseDelay;
	
	public GameScreen() {
		background = Image.createImage(GameCanvas2.screenWidth, GameCanvas2.screenHeight);
		
		Graphics g = background.getGraphics();
		Image bg = ImageLoader.getImage("bg");
		Image tc = ImageLoader.getImage("tc");	
		Image bc = ImageLoader.getImage("bc");
        // Each strip is drawn once at the left and again mirrored from the horizontal middle, so
        // the two halves match.
        g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(bg,
					0, 0, bg.getWidth(), bg.getHeight(),
					Sprite.TRANS_MIRROR,
					GameCanvas2.screenWidth >> 1, 0,
					Graphics.TOP | Graphics.LEFT);					
		g.drawImage(tc, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawRegion(tc,
					0, 0, tc.getWidth(), tc.getHeight(),
					Sprite.TRANS_MIRROR,
					GameCanvas2.screenWidth >> 1, 0,
					Graphics.TOP | Graphics.LEFT);	
        g.drawImage(bc, 0, GameCanvas2.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawRegion(bc,
					0, 0, bc.getWidth(), bc.getHeight(),
					Sprite.TRANS_MIRROR,
					GameCanvas2.screenWidth >> 1, GameCanvas2.screenHeight,
					Graphics.BOTTOM | Graphics.LEFT);

		resultSheet = ImageLoader.getImage(ImageLoader.resultImageName);
		resultFrameWidth = resultSheet.getWidth() / 3;

		ribbonSheet = ImageLoader.getImage(ImageLoader.ribbonImageName);
		buttonSheet = ImageLoader.getImage(ImageLoader.chatImageName);
		weatherSheet = ImageLoader.getImage(ImageLoader.weatherImageName);
		effectSheet = ImageLoader.getImage(ImageLoader.effectImageName);
		
		cupPicker = new CupPicker();
		overlay = new SpeechBubble();
		
		cupResults = new byte[3];
		cupPlan = new byte[3];
		cups = new AnimatedSprite[3];
		// Three quarters of the screen height in hundredths of a pixel; a 320-pixel screen gives
		// 24000.
		int cupElevation = (GameCanvas2.screenHeight * 3 >> 2) * 100;
		for(int i = 0; i < 3; i++) {
			cups[i] = new AnimatedSprite();
			// Cups sit at one, two and three quarters of the width; a 240-pixel screen gives 6000,
			// 12000 and 18000.
			cups[i].targetX = (GameCanvas2.screenWidth >> 2) * (i + 1) * 100;
			cups[i].targetY = cupElevation;

		}
		// The outer cups sit higher by an eighth of the screen height, 20000 instead of 24000 on a
		// 320-pixel screen, and paintOverlay draws the middle cup last so it overlaps them.
		cups[0].targetY = cups[2].targetY = cupElevation - (((GameCanvas2.screenHeight >> 3) * 100));

		// Every cup starts animating and then the middle one is stopped; the stopped cup is the
		// one uncovered at each round start and the one that counts as a right pick.
		for(int i = 0; i < 3; i++) {
			cups[i].startAnimation();
		}
		cups[1].stopAnimation();		
			
		levelIndex = 0;
		
		if (GameCanvas2.challengeMode) {
			// preset result per round: 1 forces a right pick, 2 a wrong one
			for (int i = 0; i < 3; i++) {
				cupPlan[i] = 2;
			}

			// Counts the rounds to force as right picks: 0 or 1, plus 2 when type is
			// nonzero, so at most 3, which the three-slot plan can hold.
			int selectIndex = RandomUtil.nextRandom(2);				
			if (GameCanvas2.type !=0) {
				selectIndex += 2;
			}

			// sum keeps the count because selectIndex is reused below as the slot index.
			int sum = selectIndex;
			// The do-while rejects slots already set to 1, so each pass marks a new round; since
			// sum is at most 3, a free slot always exists, and with sum 3 every round is forced to
			// a win.
			for(int i = 0; i < sum; i++){
				do {
					selectIndex = RandomUtil.nextRandom(3);
				} while(cupPlan[selectIndex] == 1);
				cupPlan[selectIndex] = 1;
			}
		}
		initMenuButtons();
		setPhase(PHASE_TITLE);
	}

	/**
	 * Clears the centre command and, in practice play only, sets the level-change and exit
	 * commands; in challenge play the left and right commands keep whatever they held.
	 */
	private void initMenuButtons() {
		this.centerCommand = null;
		if (!GameCanvas2.challengeMode) {
			this.leftCommand = new Command("Đổi màn", new ChangeLevelAction(this));
			this.rightCommand = new Command("Thoát", new ExitDialogAction(this));
		}
	}
	
	/**
	 * Draws each soft-key label whose command and action are set; while that key's press timer is
	 * positive, the label is drawn one pixel lower, so a press shows as a small drop.
	 */
	protected final void paintSoftKeys(Graphics g) {
		if ((this.leftCommand != null) && (this.leftCommand.action != null)) {
			if (this.leftPressTimer > 0) {
				TextLayout.largeFont.drawText(g, this.leftCommand.label, 1, this.height - TextLayout.largeFont.getHeight() + 2, 0);
			}
			else {
				TextLayout.largeFont.drawText(g, this.leftCommand.label, 1, this.height - TextLayout.largeFont.getHeight() + 1, 0);
			}
		}

		if ((this.rightCommand != null) && (this.rightCommand.action != null)) {
			if (this.rightPressTimer > 0) {
				TextLayout.largeFont.drawText(g, this.rightCommand.label, this.width - 1, this.height - TextLayout.largeFont.getHeight() + 2, 2);
			}
			else {
				TextLayout.largeFont.drawText(g, this.rightCommand.label, this.width - 1, this.height - TextLayout.largeFont.getHeight() + 1, 2);
			}
		}

		if ((this.centerCommand != null) && (this.centerCommand.action != null)) {
			if (this.centerPressTimer > 0) {
				TextLayout.largeFont.drawText(g, this.centerCommand.label, this.width / 2, this.height - TextLayout.largeFont.getHeight() + 2, Graphics.HCENTER);
			}
			else {
				TextLayout.largeFont.drawText(g, this.centerCommand.label, this.width / 2, this.height - TextLayout.largeFont.getHeight() + 1, Graphics.HCENTER);
			}
		}
	}
	
	protected final void paintContent(Graphics g) {
		if(background != null) {
			// The background is drawn at minus the canvas offset so it stays aligned with the
			// cups, whose screen positions also subtract the offset.
			g.drawImage(background, -GameCanvas2.offsetX, -GameCanvas2.offsetY, 0);
		} else {
			g.setColor(0xffffff);
			g.fillRect(0, 0, this.width, this.height);
		}
	}
	
	protected final void paintOverlay(Graphics g) {
		if(phase != PHASE_LEVEL_END) {
			// Outer cups first and the middle cup last, so the middle one overlaps the raised
			// outer ones.
			cups[0].draw(g);
			cups[2].draw(g);
			cups[1].draw(g);
			if(phase == PHASE_SELECT_CUP) {
				cupPicker.draw(g);
			}
			
			if (!GameCanvas2.challengeMode) {
				TextLayout.smallFont.drawText(g, "Màn " + (levelIndex + 1), this.width, 2, 2);
			}
			
			if(phase == PHASE_READY) {
				// blinkTick counts paints, so the ready label toggles every third paint rather
				// than on a timer.
				blinkTick++;
				if(blinkTick % 3 == 0) {
					blinkOn = !blinkOn;
				}
				if(blinkOn) {
					if (!GameCanvas2.challengeMode) {
						TextLayout.smallFont.drawText(g, "Màn " + (levelIndex + 1), this.width >> 1, this.height >> 2, Graphics.HCENTER);
					} else {
						TextLayout.smallFont.drawText(g, "Sẵn sàng", this.width >> 1, this.height >> 2, Graphics.HCENTER);
					}									
				}
			}

			// One icon per round, its frame chosen by the round's result, laid out left to right
			// from x = 2.
			for(int i = 0; i < 3; i++) {
				g.drawRegion(resultSheet,
						resultFrameWidth * cupResults[i], 0, resultFrameWidth, resultSheet.getHeight(),
						Sprite.TRANS_NONE, resultFrameWidth * i + 2, 2, Graphics.TOP | Graphics.LEFT);
			}
						
			overlay.draw(g);

			if(phase == PHASE_SHOW_SELECTED_RESULT) {
				g.drawRegion(resultSheet,
						resultFrameWidth * cupResults[currentRound], 0, resultFrameWidth, resultSheet.getHeight(),
						Sprite.TRANS_NONE, targetX, targetY, Graphics.HCENTER | Graphics.BOTTOM);
			}
		} else {
			// At level end animTick wraps at 5 and flips animToggle, which picks which half or
			// third of each sheet to draw.
			animTick++;
			if (animTick % 5 == 0) {
				animTick = 0;
				animToggle = !animToggle;
			}
			
			// Win art uses the first effect frame and the two ribbon halves in turn; the return
			// below keeps the lose branch from also drawing.
			if (outcome == OUTCOME_WIN) {
				g.drawRegion(effectSheet,
					0, 0, effectSheet.getWidth() / 3, effectSheet.getHeight(),
					Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) + 20, 
					Graphics.HCENTER | Graphics.VCENTER);
				
				// Past the last practice level the win screen also shows the weather and button art.
				if(levelIndex >= levelSwapSteps.length) {
					if (animToggle) {
						g.drawRegion(ribbonSheet,
							   0, 0, ribbonSheet.getWidth() >> 1, ribbonSheet.getHeight(),
							   Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) - 10,
							   Graphics.HCENTER | Graphics.VCENTER);						
						g.drawRegion(weatherSheet,
							   0, 0, weatherSheet.getWidth() >> 1, weatherSheet.getHeight(),
							   Sprite.TRANS_NONE, this.width >> 1, this.height >> 1,
							   Graphics.HCENTER | Graphics.VCENTER);
						g.drawRegion(buttonSheet,
							   0, 0, buttonSheet.getWidth() >> 1, buttonSheet.getHeight(),
							   Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) + 50,
							   Graphics.HCENTER | Graphics.VCENTER);						
					} else {
						g.drawRegion(ribbonSheet,
								 ribbonSheet.getWidth() >> 1, 0, ribbonSheet.getWidth() >> 1, ribbonSheet.getHeight(),
								 Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) - 10,
								 Graphics.HCENTER | Graphics.VCENTER);						
						g.drawRegion(weatherSheet,
								   weatherSheet.getWidth() >> 1, 0, weatherSheet.getWidth() >> 1, weatherSheet.getHeight(),
								   Sprite.TRANS_NONE, this.width >> 1, this.height >> 1,
								   Graphics.HCENTER | Graphics.VCENTER);						
						g.drawRegion(buttonSheet,
								   buttonSheet.getWidth() >> 1, 0, buttonSheet.getWidth() >> 1, buttonSheet.getHeight(),
								   Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) + 50,
								   Graphics.HCENTER | Graphics.VCENTER);						
					}					
				}
				else {
					if (animToggle) {
						g.drawRegion(ribbonSheet,
							   0, 0, ribbonSheet.getWidth() >> 1, ribbonSheet.getHeight(),
							   Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) - 10,
							   Graphics.HCENTER | Graphics.VCENTER);																	
					} else {
						g.drawRegion(ribbonSheet,
								 ribbonSheet.getWidth() >> 1, 0, ribbonSheet.getWidth() >> 1, ribbonSheet.getHeight(),
								 Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) - 10,
								 Graphics.HCENTER | Graphics.VCENTER);						
					}					
				}
				return;
			}
			
			// Lose art alternates effect frames 1 and 2 with body frames resultFrame and
			// resultFrame + 2; the body is placed at the centred effect frame's top-left corner.
			if (outcome == OUTCOME_LOSE) {
				if (animToggle) {
					g.drawRegion(effectSheet,
						effectSheet.getWidth() / 3, 0, effectSheet.getWidth() / 3, effectSheet.getHeight(),
						Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) + 20, 
						Graphics.HCENTER | Graphics.VCENTER);
					g.drawRegion(AnimatedSprite.getBodyImage(),
						AnimatedSprite.getBodyFrameWidth() * resultFrame, 0, AnimatedSprite.getBodyFrameWidth(), AnimatedSprite.getBodyImage().getHeight(),
						Sprite.TRANS_NONE, (this.width >> 1) - (effectSheet.getWidth() / 3 >> 1), (this.height >> 1) - (effectSheet.getHeight() >> 1) + 20,
						Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawRegion(effectSheet,
						(effectSheet.getWidth() / 3) << 1, 0, effectSheet.getWidth() / 3, effectSheet.getHeight(),
						Sprite.TRANS_NONE, this.width >> 1, (this.height >> 1) + 20, 
						Graphics.HCENTER | Graphics.VCENTER);
					g.drawRegion(AnimatedSprite.getBodyImage(),
						AnimatedSprite.getBodyFrameWidth() * (resultFrame + 2), 0, AnimatedSprite.getBodyFrameWidth(), AnimatedSprite.getBodyImage().getHeight(),
						Sprite.TRANS_NONE, (this.width >> 1) - (effectSheet.getWidth() / 3 >> 1), (this.height >> 1) - (effectSheet.getHeight() >> 1) + 20,
						Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
	
	/**
	 * Restarts the wait from now; a later call replaces both the start time and the length.
	 */
	private void setPhaseDelay(long delayTime) {
		phaseDelay = delayTime;
		phaseStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Sets the phase and runs its entry work at once. Callers that need a pause call setPhaseDelay
	 * first, because only onTick checks the delay.
	 */
	private void setPhase(byte nextPhase) {
		phase = nextPhase;
		switch(phase) {
		case PHASE_TITLE:
			for(int i = 0; i < 3; i++) {
				cups[i].moveToTarget();
			}
			break;
		case PHASE_READY:
			MidiPlayer.play("theme");
			// Round reset: cups back to their targets with stage 0, results and round counter
			// cleared, bubble hidden, and a 1500 ms pause before the first uncover.
			setPhaseDelay(1500L);
			initMenuButtons();
			blinkOn = false;
			for(int i = 0; i < 3; i++) {				
				cups[i].moveToTarget();
				cups[i].stage = 0;
			}
			blinkTick = 0;
			currentRound = 0;
			for(int i = 0; i < 3; i++) {
				cupResults[i] = OUTCOME_NONE;
			}
			overlay.setText(null, 0, 0);
			break;
		case PHASE_UNCOVER_FIRST_CUP:
			// If no cup reports isStopped, activeCup keeps its previous value.
			for(int i = 0; i < 3; i++) {
				if(cups[i].isStopped()) {
					activeCup = i;
				}
			}
			break;
		case PHASE_SHOW_FIRST_RESULT:
			if (currentRound == 0 || cupResults[currentRound - 1] == OUTCOME_LOSE) {
				// The first reveal and any round after a loss use revealPhrases, and a round after
				// a win uses revealAgainPhrases; the bubble is placed above the revealed cup's head.
				overlay.setText(PhraseTable.revealPhrases[RandomUtil.nextRandom(PhraseTable.revealPhrases.length)], activeCup, ((cups[activeCup].targetY / 100) - AnimatedSprite.getHeadHeight()) - GameCanvas2.offsetY);
			} else {
				overlay.setText(PhraseTable.revealAgainPhrases[RandomUtil.nextRandom(PhraseTable.revealAgainPhrases.length)], activeCup, ((cups[activeCup].targetY / 100) - AnimatedSprite.getHeadHeight()) - GameCanvas2.offsetY);						
			}
			// Reloading here gives every round the full count of swaps.
			if (GameCanvas2.challengeMode) {
				// Challenge play gives 50 swaps, five for each entry of challengeSwapSteps.
				movesLeft = 5 * challengeSwapSteps.length;
			}
			else {
				movesLeft = levelMoveLimits[levelIndex];
			}
			break;
		case PHASE_SWAP_CUPS:
			// While a double swap is under way, re-entering this phase does nothing; onTick moves
			// the cups and clears doubleSwap when done.
			if (!doubleSwap) {
				if (movesLeft > 0) {
					// Decrementing first keeps movesLeft / 5 within 0..9 for the challenge table.
					movesLeft--;
					if (GameCanvas2.challengeMode) {
						swapSteps = challengeSwapSteps[movesLeft / 5];
					} else {
						swapSteps = levelSwapSteps[levelIndex];
					}
					// Each pair puts the lower index in swapFrom; since targetX grows with index,
					// swapFrom moves right, and onTick ends the slide once its worldX reaches
					// swapTo's targetX.
					switch(RandomUtil.nextRandom(3)) {
					case 0: 
						swapFrom = 0; 
						swapTo = 1;
						break;
					case 1: 
						swapFrom = 1; 
						swapTo = 2;
						break;
					case 2: 
						swapFrom = 0; 
						swapTo = 2;
						break;
					}
					// Only the fastest swaps, 2 ticks each, may become double swaps, with a 20 in
					// 100 chance when nextRandom(100) yields 0 to 99.
					if (swapSteps == 2) {
						doubleSwap = RandomUtil.nextRandom(100) < 20;
					}
					if (doubleSwap) {
						// all three cups jump to other spots in one tick and jump back in the next
						swapFrom = 0;
						thirdIndex = 1;
						swapTo = 2;

						// Tracing the offsets: swapFrom gains (jumpX - x0, jumpY - y0), swapTo
						// loses (x2 - jumpX, 0) and the middle cup loses (0, y1 - jumpY), so all
						// three meet at (x1, y2) for one tick; the reverse offsets put them back
						// and no frames are exchanged.
						int jumpX = cups[thirdIndex].worldX;
						int jumpY = cups[swapTo].worldY;
						
						swapStepX = jumpX - cups[swapFrom].worldX;
						swapStepY = jumpY - cups[swapFrom].worldY;
						
						returnDx = cups[swapTo].worldX - jumpX;
						returnDy = cups[swapTo].worldY - jumpY;
						
						crossDx = cups[thirdIndex].worldX - jumpX;
						crossDy = cups[thirdIndex].worldY - jumpY;
						
						doubleSwapDone = false;
					} else {
						// Integer division truncates: a 6000 gap over 14 steps gives 428 per tick,
						// so 14 ticks reach 11992 and the slide ends on the 15th at 12420, after
						// which onTick calls moveToTarget.
						swapStepX = (cups[swapTo].worldX - cups[swapFrom].worldX) / swapSteps;
						swapStepY = (cups[swapTo].worldY - cups[swapFrom].worldY) / swapSteps;
					}
				} else {
					// With no moves left, play goes straight on to picking from inside this call.
					setPhase(PHASE_SELECT_CUP);
				}
			}
			break;
		case PHASE_SELECT_CUP:
			// The picker starts on cup 0 each round.
			cupPicker.select(0);
			break;
		case PHASE_UNCOVER_SELECTED_CUP:
			if (GameCanvas2.challengeMode) {
				// In challenge play the chosen cup's animation state is rewritten to match cupPlan,
				// so the pick gives the planned result whatever the player chose.
				int otherCup = RandomUtil.nextRandom(3);
                // otherCup may be any cup except the chosen one.
                while (otherCup == cupPicker.getSelected()) {
                	otherCup = RandomUtil.nextRandom(3);
                }
				// Example: with a planned loss and a stopped chosen cup, the chosen cup starts
				// animating and otherCup stops, making the pick wrong; a planned win on an
				// animating cup starts all three and stops only the chosen one.
				if (cupPlan[currentRound] == 2 && cups[cupPicker.getSelected()].isStopped()) {
					cups[cupPicker.getSelected()].startAnimation();
					cups[otherCup].stopAnimation();
				}
				if (cupPlan[currentRound] == 1 && cups[cupPicker.getSelected()].isAnimating()) {
					for (int i = 0; i < 3; i++) {
						cups[i].startAnimation();
					}
					cups[cupPicker.getSelected()].stopAnimation();
				}
			}
			break;
		case PHASE_SHOW_SELECTED_RESULT:
			// A stopped cup counts as a right pick.
			if (cups[cupPicker.getSelected()].isStopped()) {
				overlay.setText(PhraseTable.rightPickPhrases[RandomUtil.nextRandom(PhraseTable.rightPickPhrases.length)], cupPicker.getSelected(), ((cups[cupPicker.getSelected()].targetY / 100) - AnimatedSprite.getHeadHeight()) - GameCanvas2.offsetY);
				cupResults[currentRound] = OUTCOME_WIN;
			} else {
				overlay.setText(PhraseTable.wrongPickPhrases[RandomUtil.nextRandom(PhraseTable.wrongPickPhrases.length)], cupPicker.getSelected(), ((cups[cupPicker.getSelected()].targetY / 100) - AnimatedSprite.getHeadHeight()) - GameCanvas2.offsetY);
				cupResults[currentRound] = OUTCOME_LOSE;
			}
			// Start point for the rising icon: the chosen cup's x and the top of its head, in
			// screen pixels.
			targetX = (cups[cupPicker.getSelected()].targetX / 100) - GameCanvas2.offsetX;
			targetY = ((cups[cupPicker.getSelected()].targetY / 100) - AnimatedSprite.getHeadHeight()) - GameCanvas2.offsetY;
			byte tempResult = OUTCOME_NONE;
			
			// From the second round on, wins minus losses decide: W,L gives 0 and another round,
			// W,W gives 2 and a win. After three rounds the sum of three ±1 values is odd, so
			// outcome is never OUTCOME_NONE there.
			if (currentRound >= 1) {
				int v = 0;
				for (int i = 0; i < 3; i++) {
					if (cupResults[i] == OUTCOME_WIN) {
						v++;
					} else if (cupResults[i] == OUTCOME_LOSE) {
						v--;
					}
				}
				if (v > 0 ) {
					tempResult = OUTCOME_WIN;
				} else if (v < 0 ) {
					tempResult = OUTCOME_LOSE;
				} else {
					tempResult = OUTCOME_NONE;
				}				
			}
			
			outcome = tempResult;
			break;
		case PHASE_LEVEL_END:
			overlay.setText(null, 0, 0);
			// One of 3, 6 or 9 when nextRandom(3) yields 0 to 2.
			resultFrame = (RandomUtil.nextRandom(3) + 1) * 3;			
			this.centerCommand = this.rightCommand = null;
			
			// Label for the only command left: in challenge play continue after a win and end
			// otherwise; in practice play complete after winning past the last level, play on
			// after another win, play again after a loss. levelIndex is already raised on a win,
			// so beating index 6 makes it 7 and picks complete.
			String label = "";
			if (GameCanvas2.challengeMode) {
				if (outcome == OUTCOME_WIN) {
					label = "Tiếp tục";
				}
				else {
					label = "Kết thúc";
				}
			}
			else {
				if (outcome == OUTCOME_WIN) {
					if (levelIndex >= levelMoveLimits.length) {
						label = "Hoàn thành";											
					}
					else {
						label = "Chơi tiếp";					
					}
				}
				else {
					label = "Chơi lại";
				}
			}
			this.leftCommand = new Command(label, new LevelEndAction(this));				
			
			blinkOn = true;	
			if (outcome == OUTCOME_WIN) {
				MidiPlayer.play("win");
			} else {
				MidiPlayer.play("lose");
			}						
		}
	}
	
	public final void onKeyPressed(int keyCode) {
		// In the pick phase key 14 moves the picker back, 15 forward and 16 confirms;
		// super.onKeyPressed runs afterwards for every key.
		if (phase == PHASE_SELECT_CUP) {
			switch (keyCode) {
			case 14:
				cupPicker.selectPrevious();
				break;
			case 15:
		    	cupPicker.selectNext();
				break;			
			case 16:
				setPhase(PHASE_UNCOVER_SELECTED_CUP);
				break;
			}
		}
		super.onKeyPressed(keyCode);
	}
	
	public final void onPointerPressed(int screenX, int screenY) {
		super.onPointerPressed(screenX, screenY);		
		if(phase == PHASE_SELECT_CUP) {
			for(int i = 0; i < 3; i++) {
				// Hit box per cup: one body frame wide, centred on the cup's x, reaching head
				// height above its y; a cup at (60, 240) with width 30 and head 40 spans x 45 to
				// 75 and y 200 to 240.
				int x1 = (cups[i].targetX / 100) - (AnimatedSprite.getBodyFrameWidth() >> 1) - GameCanvas2.offsetX;
				int y1 = (cups[i].targetY / 100) - GameCanvas2.offsetY - AnimatedSprite.getHeadHeight();
				int w = AnimatedSprite.getBodyFrameWidth();
				int h = AnimatedSprite.getHeadHeight();
				int x2 = x1 + w;
				int y2 = y1 + h;
				boolean insideX = (screenX >= x1 && screenX <= x2);
				boolean insideY = (screenY >= y1 && screenY <= y2);
				if(insideX && insideY) {
					cupPicker.select(i);
					setPhase(PHASE_UNCOVER_SELECTED_CUP);
				}
			}
		}
	}

	protected final void onTick() {
		// super.onTick runs before the delay check, so a phase pause never holds it back.
		super.onTick();
		
		if (System.currentTimeMillis() - phaseStartTime < phaseDelay) {
			return;
		}
		
		switch(phase) {
		case PHASE_TITLE:
			// The title phase shows the rules notice once and moves to PHASE_READY.
			if (!GameCanvas2.challengeMode) {
				GameCanvas2.showNotice("Chú ý", "Hãy cố gắng để chọn đúng người đẹp và vượt qua hết 7 tầng nhé bạn!!!");
			}
			else {
				GameCanvas2.showNotice("Chú ý", "Hãy cố gắng chọn đúng người đẹp tối thiểu 2 lần để có cơ hội nhận quà!");
			}
			setPhase(PHASE_READY);
			break;
		case PHASE_READY:
			setPhase(PHASE_UNCOVER_FIRST_CUP);
			break;
		case PHASE_UNCOVER_FIRST_CUP:
			// The cup opens one step every 200 ms; once it is fully open, a 2000 ms hold passes
			// before the bubble phase starts closing it.
			if(cups[activeCup].isFullyOpen()) {
				setPhaseDelay(2000L);					
				setPhase(PHASE_SHOW_FIRST_RESULT);
			} else {
				setPhaseDelay(200L);
				cups[activeCup].advance();
			}
			break;
		case PHASE_SHOW_FIRST_RESULT:
			// The cup closes step by step, then a 1000 ms pause and a hidden bubble come before
			// swapping begins.
			if(cups[activeCup].isClosed()) {
				setPhaseDelay(1000L);								
				overlay.setText(null, 0, 0);
				setPhase(PHASE_SWAP_CUPS);
			} else {
				setPhaseDelay(200L);
				cups[activeCup].retreat();
			}
			break;
		case PHASE_SWAP_CUPS:
			if(!doubleSwap) {
				// End of a slide: both cups return to their targets and exchange animFrame, so the
				// frames follow the move while each sprite keeps its slot; re-entering the phase
				// starts the next swap or ends swapping.
				if(cups[swapFrom].worldX >= cups[swapTo].targetX) {	
					cups[swapFrom].moveToTarget();
					cups[swapTo].moveToTarget();
					int cache = cups[swapFrom].animFrame;
					cups[swapFrom].animFrame = cups[swapTo].animFrame;
					cups[swapTo].animFrame = cache;
					setPhase(PHASE_SWAP_CUPS);
				} else {
					cups[swapFrom].worldX += swapStepX;
					cups[swapFrom].worldY += swapStepY;
					cups[swapTo].worldX -= swapStepX;
					cups[swapTo].worldY -= swapStepY;
				}
			} else {
				// The first tick sends all three cups to the shared point and the second brings
				// them back and clears both flags; only the second re-entry starts a new swap.
				if (!doubleSwapDone) {
					cups[swapFrom].worldX += swapStepX;
					cups[swapFrom].worldY += swapStepY;
					cups[swapTo].worldX -= returnDx;
					cups[swapTo].worldY -= returnDy;					
					cups[thirdIndex].worldX -= crossDx;
					cups[thirdIndex].worldY -= crossDy;
					doubleSwapDone = true;
					setPhase(PHASE_SWAP_CUPS);
				} else {
					cups[swapFrom].worldX -= swapStepX;
					cups[swapFrom].worldY -= swapStepY;
					cups[swapTo].worldX += returnDx;	
					cups[swapTo].worldY += returnDy;
					cups[thirdIndex].worldX += crossDx;
					cups[thirdIndex].worldY += crossDy;					
					doubleSwapDone = false;
					doubleSwap = false;
					setPhase(PHASE_SWAP_CUPS);
				}
			}
			break;
		case PHASE_SELECT_CUP:
			break;
		case PHASE_UNCOVER_SELECTED_CUP:
			// The chosen cup opens step by step, and play goes to the result phase as soon as it
			// is fully open.
			if(cups[cupPicker.getSelected()].isFullyOpen()) {
				setPhase(PHASE_SHOW_SELECTED_RESULT);							
			} else {
				setPhaseDelay(200L);
				cups[cupPicker.getSelected()].advance();
			}
			break;
		case PHASE_SHOW_SELECTED_RESULT:				
			// The icon rises one pixel per tick for 15 ticks before the next step is chosen.
			targetY--;			
			phaseTick++;
			if(phaseTick == 15) {
				phaseTick = 0;
				setPhaseDelay(1000L);
				// Undecided means another round: after a win play goes straight back to
				// uncovering, and after a loss the chosen cup is closed first.
				if (outcome == OUTCOME_NONE) {
					currentRound++;
					if (cupResults[currentRound - 1] == OUTCOME_WIN) {
						setPhase(PHASE_UNCOVER_FIRST_CUP);
					}
					else {
						setPhase(PHASE_COVER_SELECTED_CUP);
					}
				} else if(outcome == OUTCOME_WIN) {
					levelIndex++;					
					if (cupResults[currentRound] == OUTCOME_WIN) {
						setPhase(PHASE_LEVEL_END);
					}
					else {
						setPhase(PHASE_COVER_SELECTED_CUP);
					}
				} else if(outcome == OUTCOME_LOSE) {							
					if (cupResults[currentRound] == OUTCOME_WIN) {
						setPhase(PHASE_LEVEL_END);
					}
					else {
						setPhase(PHASE_COVER_SELECTED_CUP);
					}
				}
			}
			break;
		case PHASE_COVER_SELECTED_CUP:
			if(cups[cupPicker.getSelected()].isClosed()) {
				setPhaseDelay(1000L);
				overlay.setText(null, 0, 0);
				// Covering after an undecided round leads to the next uncover; after a decided one
				// it leads to level end.
				if (outcome == OUTCOME_NONE) {				
					setPhase(PHASE_UNCOVER_FIRST_CUP);
				}
				else {
					setPhaseDelay(1000L);
					overlay.setText(null, 0, 0);
					setPhase(PHASE_LEVEL_END);
				}
			} else {
				setPhaseDelay(200L);
				cups[cupPicker.getSelected()].retreat();
			}
			break;
		case PHASE_LEVEL_END:	
			break;		
		}
	}

	/**
	 * Opens a three-button dialog showing the current level number, with buttons wired to
	 * PreviousLevelAction, NextLevelAction and PlayLevelAction.
	 */
	static void showLevelPrompt(GameScreen screen) {
		GameCanvas2.showDialog("Hãy chọn màn chơi", "Màn " + (screen.levelIndex + 1), "Giảm", new PreviousLevelAction(screen), "Tăng", new NextLevelAction(screen), 
				"Đồng ý", new PlayLevelAction(screen), 1);
	}

	static byte getOutcome(GameScreen screen) {
		return screen.outcome;
	}

	static int getLevelIndex(GameScreen screen) {
		return screen.levelIndex;
	}

	/**
	 * Returns the table array itself, so a caller's writes change play.
	 */
	static int[] getLevelMoveLimits() {
		return levelMoveLimits;
	}

	/**
	 * Returns to PHASE_READY, which clears the round but leaves levelIndex as it is.
	 */
	static void restartRound(GameScreen screen, byte b) {
		screen.setPhase(PHASE_READY);
	}

	/**
	 * Practice rounds index levelMoveLimits and levelSwapSteps with this value, so it must be 0 to
	 * 6 before one starts.
	 */
	static void setLevelIndex(GameScreen screen, int b) {
		screen.levelIndex = b;
	}

	static int[] getLevelSwapSteps() {
		return levelSwapSteps;
	}
}
