/*
 * Base FrameLayout that fills PhotosHeaderCustomView's injected fields while it is being
 * constructed. Each of the four constructors calls inject() right after super. inject() casts the
 * component from a lazily created ViewComponentManager to PhotosHeaderCustomView_GeneratedInjector
 * and passes this view in.
 */
package com.welneria.app.gsv2.ui.upload.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PhotosHeaderCustomView extends FrameLayout implements GeneratedComponentManager {
    
    /**
     * Created on the first call to getComponentManager. No lock guards this creation.
     */
    private ViewComponentManager componentManager;
    
    private boolean injected = false;

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public Hilt_PhotosHeaderCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        
        super(context, attrs, defStyleAttr, defStyleRes);
        // Because inject() runs here, fields are set before any subclass constructor body
        // executes.
        inject();
    }

    public Hilt_PhotosHeaderCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        
        super(context, attrs, defStyleAttr);
        inject();
    }

    public Hilt_PhotosHeaderCustomView(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        inject();
    }

    public Hilt_PhotosHeaderCustomView(Context context) {
        
        super(context);
        inject();
    }
    
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }
    
    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    public void inject() {
        // The flag ensures a view is injected at most once, however many times inject() is called.
        if (!injected) {
            injected = true;
            ((PhotosHeaderCustomView_GeneratedInjector) generatedComponent()).injectPhotosHeaderCustomView((PhotosHeaderCustomView)this);
        }
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }
    
}
