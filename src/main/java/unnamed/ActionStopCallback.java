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

    final BouncingBodiesLayer com;

    ActionStopCallback(BouncingBodiesLayer com) {
        super();
        this.com = com;
    }

    public void onStart(int id) {}

    public void onStop(int id) {
    	// Runs when a background transition ends. It advances to the next layer, wrapping modulo
    	// the layer count, and requires at least one layer.
    	com.stepIndex++;
	    switch(com.bgMode){
	    case 0:
			int seq = com.stepIndex%com.bgSprites.size();
			IntervalAction action = (IntervalAction) FadeOut.make(3).autoRelease();
			IntervalAction spawn = (IntervalAction) Sequence.make(DelayTime.make(com.bgSpeed),action).autoRelease();
			((IntervalAction)spawn).setCallback(new ActionStopCallback(com));
			((Sprite) com.bgSprites.get(seq)).runAction(spawn);
			// After the last layer has faded, all alphas are restored so the stack is whole for
			// the new round.
			if(seq == 0){
				for(int i=0;i < com.bgSprites.size();i++){
					((Sprite) com.bgSprites.get(i)).setAlpha(255);
				}
			}
	    	break;
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
			seq = com.stepIndex%com.bgTimers.size();
			action = (IntervalAction) ProgressTo.make(1,0.0f,100.0f).autoRelease();
	        spawn = (IntervalAction) Sequence.make(DelayTime.make(com.bgSpeed),action).autoRelease();
	        ((IntervalAction)spawn).setCallback(new ActionStopCallback(com));
	        ((ProgressTimer) com.bgTimers.get(seq)).runAction(spawn);
			// Wrapping to the first timer clears every timer back to 0% to restart the reveal.
			if(seq == 0){
				for(int i=0;i < com.bgTimers.size();i++){
					((ProgressTimer) com.bgTimers.get(i)).setPercentage(0f);
				}
			}
	    	break;
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
			seq = com.stepIndex%com.bgSprites.size();
			action = null;
			if(com.bgMode == 7)
				action = (IntervalAction) PageTurn3D.make(2, WYGridSize.make(24, 40)).autoRelease();
			else if(com.bgMode == 8){
				// Modes 8 and 9 rotate through four shrink directions, chosen by stepIndex%4.
				switch(com.stepIndex%4){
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
			else if(com.bgMode == 9){
				switch(com.stepIndex%4){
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
			else if(com.bgMode == 10){
				action = (IntervalAction) TurnOffTiles.make(3, WYGridSize.make(12, 20)).autoRelease();
			}
			else if(com.bgMode == 11){
				action = (IntervalAction) Suck.make(2, WYGridSize.make(20, 20), WYPoint.make(com.screenSize.width/2,
						com.screenSize.height/2)).autoRelease();
			}
				
			spawn = (IntervalAction) Sequence.make(DelayTime.make(com.bgSpeed),action,
					(FiniteTimeAction)Hide.make().autoRelease(),
					(FiniteTimeAction)StopGrid.make().autoRelease()).autoRelease();
			((IntervalAction)spawn).setCallback(new ActionStopCallback(com));
			((Sprite) com.bgSprites.get(seq)).runAction(spawn);
			// Hide left every finished layer invisible, so all layers are shown again when the
			// cycle restarts.
			if(seq == 0){
				for(int i=0;i < com.bgSprites.size();i++){
					((Sprite) com.bgSprites.get(i)).setVisible(true);
				}
			}
	    	break;
	    }
	}

    public void onUpdate(int id, float time) {
    }
}
