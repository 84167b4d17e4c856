/*
 * Wires Dagger Hilt injection into MoneyReceiptActivity. Both constructors register a
 * context-available listener, so inject() runs once the activity has a context and before the
 * subclass uses its injected fields. inject() gets the activity component from an
 * ActivityComponentManager that is created lazily and shared, casts it to
 * MoneyReceiptActivity_GeneratedInjector and fills the subclass. The default ViewModel factory is
 * wrapped so that Hilt can supply view models.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoneyReceiptActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first read in getComponentManager sees either null or a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() work at most once, even if the context-available callback fires again.
     */
    private boolean injected = false;

    public Hilt_MoneyReceiptActivity() {
        this._initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MoneyReceiptActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is given the platform factory from super as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_MoneyReceiptActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    public void inject() {
        // The cast to MoneyReceiptActivity assumes this instance is that subclass; any other
        // subclass would throw ClassCastException here.
        if (!this.injected) {
            this.injected = true;
            ((MoneyReceiptActivity_GeneratedInjector) this.generatedComponent()).injectMoneyReceiptActivity((MoneyReceiptActivity) this);
        }
    }
}
