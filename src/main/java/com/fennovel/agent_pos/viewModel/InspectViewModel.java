/*
 * Holds observable state in two MutableLiveData holders, the latest Properties and the latest
 * FeliCa, which observers reach through the getters. Properties are set synchronously, while
 * FeliCa values are posted.
 */
package com.fennovel.agent_pos.viewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennovel.agent_pos.data.models.Properties;
import com.fennovel.agent_pos.utils.felica.FeliCa;

public final class InspectViewModel extends ViewModel {

    private MutableLiveData<Properties> propertiesData;
    private MutableLiveData<FeliCa> mFeliCa;

    public InspectViewModel() {
        this.propertiesData = new MutableLiveData<>();
        this.mFeliCa = new MutableLiveData<>();
    }

    public final MutableLiveData<Properties> getPropertiesData() {
        return this.propertiesData;
    }

    public final void setPropertiesData(MutableLiveData<Properties> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.propertiesData = mutableLiveData;
    }

    public final void setValue(Properties properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // setValue delivers to observers at once, and LiveData requires it to run on the main
        // thread.
        this.propertiesData.setValue(properties);
    }

    public final MutableLiveData<FeliCa> getMFeliCa() {
        return this.mFeliCa;
    }

    public final void setMFeliCa(MutableLiveData<FeliCa> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.mFeliCa = mutableLiveData;
    }

    public final void setFeliCa(FeliCa feliCa) {
        Intrinsics.checkNotNullParameter(feliCa, "feliCa");
        // postValue queues the update for the main thread, so any thread may call it. Several
        // posts made before it runs deliver only the last.
        this.mFeliCa.postValue(feliCa);
    }

    public final void resetDataState() {
        // Replaces the LiveData rather than clearing its value, so observers of the old object get
        // no further FeliCa updates until they call getMFeliCa again.
        this.mFeliCa = new MutableLiveData<>();
    }

    public final void mFelicaClear() {
        this.mFeliCa = new MutableLiveData<>();
    }
}
