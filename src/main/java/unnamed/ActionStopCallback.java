/*
 * Keeps the background images cycling forever: each time a background action ends, onStop
 * schedules the next one on the layer's next background item and attaches a fresh instance of this
 * callback, so the chain never runs out. The layer's stepIndex is the shared cursor; this callback
 * advances it and reads bgMode, bgSpeed, bgSprites, bgTimers and screenSize from the layer. When
 * the cursor wraps back to item 0, every item is reset so the cycle can play again from the top.
 */
package unnamed;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.grid.BottomLineShrinkOut;
import com.wiyun.engine.actions.grid.BottomTilesShrinkOut;
import com.wiyun.engine.actions.grid.LeftBottomTilesShrinkOut;
import com.wiyun.engine.actions.grid.LeftLineShrinkOut;
import com.wiyun.engine.actions.grid.PageTurn3D;
import com.wiyun.engine.actions.grid.RightLineShrinkOut;
import com.wiyun.engine.actions.grid.RightTopTilesShrinkOut;
import com.wiyun.engine.actions.grid.StopGrid;
import com.wiyun.engine.actions.grid.Suck;
import com.wiyun.engine.actions.grid.TopLineShrinkOut;
import com.wiyun.engine.actions.grid.TopTilesShrinkOut;
import com.wiyun.engine.actions.grid.TurnOffTiles;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;

//Action调用类（Sprite Action结束后的调用）
class ActionStopCallback implements Action.Callback {

    /**
     * Shared with the layer; onStop changes its stepIndex and reads its background lists and
     * settings.
     */
    final BouncingBodiesLayer layer;

    ActionStopCallback(BouncingBodiesLayer layer) {
        super();
        this.layer = layer;
    }

    public void onStart(int id) {}

    /**
     * Runs when a delay-plus-transition sequence finishes, and picks which item gets the next one
     * from the advanced stepIndex. A bgMode outside 0 to 11 matches no case, so no new action
     * starts and the chain ends.
     */
    public void onStop(int id) {
    	layer.stepIndex++;
	    switch(layer.bgMode){
	    case 0:
			// With 4 sprites, stepIndex goes 1, 2, 3, 4, giving seq 1, 2, 3, 0. The list must be
			// non-empty or the modulo throws ArithmeticException.
			int seq = layer.stepIndex%layer.bgSprites.size();
			IntervalAction action = (IntervalAction) FadeOut.make(3).autoRelease();
			IntervalAction spawn = (IntervalAction) Sequence.make(DelayTime.make(layer.bgSpeed),action).autoRelease();
			// A new callback on every sequence is what keeps the loop going; without it the
			// background would stop after one transition.
			spawn.setCallback(new ActionStopCallback(layer));
			((Sprite) layer.bgSprites.get(seq)).runAction(spawn);
			// On wrap-around all sprites get full alpha again, so the faded ones reappear before
			// sprite 0 fades once more.
			if(seq == 0){
				for(int i=0;i < layer.bgSprites.size();i++){
					((Sprite) layer.bgSprites.get(i)).setAlpha(255);
				}
			}
	    	break;
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
			seq = layer.stepIndex%layer.bgTimers.size();
			// Sweeps the timer from 0 to 100 percent over 1 second after the bgSpeed delay.
			action = (IntervalAction) ProgressTo.make(1,0.0f,100.0f).autoRelease();
	        spawn = (IntervalAction) Sequence.make(DelayTime.make(layer.bgSpeed),action).autoRelease();
	        spawn.setCallback(new ActionStopCallback(layer));
	        ((ProgressTimer) layer.bgTimers.get(seq)).runAction(spawn);
			if(seq == 0){
				for(int i=0;i < layer.bgTimers.size();i++){
					((ProgressTimer) layer.bgTimers.get(i)).setPercentage(0f);
				}
			}
	    	break;
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
			seq = layer.stepIndex%layer.bgSprites.size();
			action = null;
			if(layer.bgMode == 7)
				action = (IntervalAction) PageTurn3D.make(2, WYGridSize.make(24, 40)).autoRelease();
			else if(layer.bgMode == 8){
				// Cycles the shrink direction by step: with stepIndex 5, 5 % 4 = 1 picks the
				// top-line variant.
				switch(layer.stepIndex%4){
				case 0:
					action = (IntervalAction) BottomLineShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 1:
					action = (IntervalAction) TopLineShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 2:
					action = (IntervalAction) LeftLineShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 3:
					action = (IntervalAction) RightLineShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				}
				
			}
			else if(layer.bgMode == 9){
				switch(layer.stepIndex%4){
				case 0:
					action = (IntervalAction) LeftBottomTilesShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 1:
					action = (IntervalAction) RightTopTilesShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 2:
					action = (IntervalAction) BottomTilesShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				case 3:
					action = (IntervalAction) TopTilesShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
					break;
				}
				
			}
			else if(layer.bgMode == 10){
				action = (IntervalAction) TurnOffTiles.make(3, WYGridSize.make(12, 20)).autoRelease();
			}
			else if(layer.bgMode == 11){
				action = (IntervalAction) Suck.make(2, WYGridSize.make(20, 20), WYPoint.make(layer.screenSize.width/2,
						layer.screenSize.height/2)).autoRelease();
			}
				
			// After the grid effect, Hide removes the sprite from view and StopGrid ends the grid
			// effect.
			spawn = (IntervalAction) Sequence.make(DelayTime.make(layer.bgSpeed),action,
					(FiniteTimeAction)Hide.make().autoRelease(),
					(FiniteTimeAction)StopGrid.make().autoRelease()).autoRelease();
			spawn.setCallback(new ActionStopCallback(layer));
			((Sprite) layer.bgSprites.get(seq)).runAction(spawn);
			// Wrap-around restores visibility to every sprite that was hidden in the last cycle.
			if(seq == 0){
				for(int i=0;i < layer.bgSprites.size();i++){
					((Sprite) layer.bgSprites.get(i)).setVisible(true);
				}
			}
	    	break;
	    }
	}

    public void onUpdate(int id, float time) {
    }
}
