/*
 * Camera that eases toward its limits instead of snapping to them. While the bound check flag is
 * on, onUpdate calls ensureInBounds every frame. Each call moves the center a quarter of the
 * remaining distance toward the bounded position, and steps the zoom a quarter of the way toward a
 * target or back inside zoomMin..zoomMax. The flag switches itself off once the center has
 * settled, and any zoom branch with work left turns it back on, so easing continues until both
 * settle. setZoomFactor accepts some overshoot past the limits, which the per-frame steps then
 * pull back, and an optional listener is told after each step.
 */
package com.telralin.crossme.andengine;

import org.anddev.andengine.engine.camera.ZoomCamera;

public class GradCamera extends ZoomCamera {
	
	public interface OnEnsureInBoundsListener{
		
		public void onEnsureInBounds();
		
	}
	
	/**
	 * Gates ensureInBounds; set by callers, and also cleared or set again by ensureInBounds itself
	 * as easing finishes or resumes.
	 */
	private boolean mBoundsCheckEnabled = false;

	public GradCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
    /**
     * Zoom level the easing steps toward; written by setStepZoomFactor and by every accepted
     * setZoomFactor call.
     */
    private float mToZoomFactor = 1;
	private OnEnsureInBoundsListener onEnsureInBoundsListener;

    public void setZoomBounds(float zoomMin, float zoomMax){
    	this.zoomMin = zoomMin;
        this.zoomMax = zoomMax;
    }

    public void setBoundsCheckEnabled(boolean pBoundsCheckEnabled){
    	this.mBoundsCheckEnabled = pBoundsCheckEnabled;
    }

    private float zoomMin = 0, zoomMax = Integer.MAX_VALUE;
    
    public void setStepZoomFactor(float pZoomFactor){
    	this.mToZoomFactor = pZoomFactor;
    	// mBoundsEnabled is the inherited bounds flag; ensureInBounds still does nothing unless
    	// mBoundsCheckEnabled is also on.
    	if(mBoundsEnabled){
    		ensureInBounds();
    	}
    }
    
    public void setOnEnsureInBoundsListener(OnEnsureInBoundsListener l){
    	this.onEnsureInBoundsListener = l;
    }
    
	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(mBoundsCheckEnabled){
			ensureInBounds();
		}
	}
	
	protected void ensureInBounds(){
		if(mBoundsCheckEnabled){
			final float boundedCenterX = this.determineBoundedX();
			final float boundedCenterY = this.determineBoundedY();
			
			// When the next eased step would move the center by less than 0.001 on both axes,
			// checking stops, though the zoom branches below can turn it back on.
			if(Math.abs(boundedCenterX - super.getCenterX()) < 0.001f && 
			   Math.abs(boundedCenterY - super.getCenterY()) < 0.001){
				mBoundsCheckEnabled = false;
			}
			
			if(mToZoomFactor != super.getZoomFactor()){
				mBoundsCheckEnabled = true;
				
				// Quarter step, e.g. current 1.0 and target 2.0 give 1.25, then 1.4375, and so on;
				// once the gap is under 0.0001 the target is pulled to the current value so this
				// branch stops firing.
				float value = (mToZoomFactor - super.getZoomFactor()) / 4f;
				if(Math.abs(mToZoomFactor - super.getZoomFactor()) < 0.0001){
					mToZoomFactor = super.getZoomFactor();
				}
				// mBoundsEnabled is cleared around each setter so the inherited bounds handling
				// tied to it is skipped during the call; it is left true afterwards.
				mBoundsEnabled = false;
				super.setZoomFactor(super.getZoomFactor() + value);
				mBoundsEnabled = true;
			}

			if(zoomMin > super.getZoomFactor()){
				mBoundsCheckEnabled = true;
				
				// Below zoomMin the zoom climbs a quarter of the gap per frame; this.setZoomFactor
				// here also overwrites mToZoomFactor, so the target follows the limit instead of
				// pulling against it. The zoomMax branch mirrors this.
				float value = (zoomMin - super.getZoomFactor()) / 4f;
				if(Math.abs(zoomMin - super.getZoomFactor()) < 0.0001){
					this.setZoomFactor(zoomMin);
				}
				mBoundsEnabled = false;
				this.setZoomFactor(super.getZoomFactor() + value);
				mBoundsEnabled = true;
			}
			
			if(zoomMax < super.getZoomFactor()){
				mBoundsCheckEnabled = true;
				
				float value = (zoomMax - super.getZoomFactor()) / 4f;
				if(Math.abs(zoomMax - super.getZoomFactor()) < 0.0001){
					this.setZoomFactor(zoomMax);
				}
				mBoundsEnabled = false;
				this.setZoomFactor(super.getZoomFactor() + value);
				mBoundsEnabled = true;
			}
			
			
			mBoundsEnabled = false;
			super.setCenter(boundedCenterX, boundedCenterY);
			mBoundsEnabled = true;
			
			if(this.onEnsureInBoundsListener != null){
				this.onEnsureInBoundsListener.onEnsureInBounds();
			}
		}
	}
	
	/**
	 * Returns the center moved a quarter of the way toward the inherited clamped value, e.g.
	 * center 100 and clamp 60 give (100 - 60) / 4 = 10, so 90.
	 */
	protected float determineBoundedX(){
		float result = super.determineBoundedX();
		if(this.getCenterX() != result){
			
			float value = (this.getCenterX() - result) / 4f;
			result = this.getCenterX() - value;
		}
		return result;
	}
	protected float determineBoundedY(){
		float result = super.determineBoundedY();
		if(this.getCenterY() != result){
			float value = (this.getCenterY() - result) / 4f;
			result = this.getCenterY() - value;
		}
		return result;
		
	}

	@Override
	public void setZoomFactor(float pZoomFactor) {
		// Allows overshoot: with zoomMin 1 and zoomMax 3, values from 0.7 to about 4.29 are
		// accepted and anything else is ignored without effect.
		if(pZoomFactor < zoomMin * 0.7 || pZoomFactor > zoomMax / 0.7){
			return;
		}
		mToZoomFactor = pZoomFactor;
		super.setZoomFactor(pZoomFactor);
	}

	public void reset(){
		super.reset();
		// Both checks are off before the setters below, so zoom and center apply directly without
		// easing.
		this.setBoundsCheckEnabled(false);
		this.setBoundsEnabled(false);
		// The limits are restored first, or setZoomFactor could reject 1.0.
		this.zoomMin = 0;
		this.zoomMax = Integer.MAX_VALUE;
		this.setZoomFactor(1.0f);
		
		this.setCenter(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
		this.setBounds(0, 0, 0, 0);
	}

	/**
	 * Un-eased clamp target, for callers that need the final position rather than the next step.
	 */
	public float determineBoundedXByOne() {
		return super.determineBoundedX();
	}

	public float determineBoundedYByOne() {
		return super.determineBoundedY();
	}
}
