/*
 * Binds the play fragment layout to a PlayViewModel. Four observable strings from the model drive
 * the text and visibility of four views, and ten buttons forward clicks to model methods. All
 * state sits in one mDirtyFlags bitmask guarded by this: bits 0x1 to 0x8 mark one observable each,
 * 0x10 marks a new model and 0x20 a full pass. onFieldChange, setViewModel and invalidateAll set
 * bits, and executeBindings takes a snapshot, clears the mask, re-reads and re-registers the
 * flagged observables and pushes their values to the views. Clicks arrive through
 * GeneratedClickListener instances, each carrying a source id that onCallbackClick switches on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import callback.GeneratedClickListener;
import com.cz.bible2.R;
import com.cz.bible2.ui.play.PlayViewModel;
import com.cz.core.control.IconButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ClickHandler lets every GeneratedClickListener created in the constructor call back
 * into onCallbackClick with its own id.
 */
public class FragmentPlayBinding extends PlayFragmentBinding implements GeneratedClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 14 to 25. Slots 1 to 13 are passed positionally to the super constructor,
        // and slot 0 is the root, which gives 26 slots, the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.btnBack, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.vpPlay, 17);
        sViewsWithIds.put(R.id.bottomLayout, 18);
        sViewsWithIds.put(R.id.seekBar, 19);
        sViewsWithIds.put(R.id.tvDuringTime, 20);
        sViewsWithIds.put(R.id.tvTotalTime, 21);
        sViewsWithIds.put(R.id.tvDownloadPercent, 22);
        sViewsWithIds.put(R.id.advancedLayout, 23);
        sViewsWithIds.put(R.id.guideline, 24);
        sViewsWithIds.put(R.id.btnPlayList, 25);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout6;
    /**
     * Each listener is created once in the constructor with a fixed source id, and that id must
     * match a case in onCallbackClick. For example, onPlayClick carries 1, which calls togglePlay.
     */
    @Nullable
    public final View.OnClickListener onLayoutClick;
    @Nullable
    public final View.OnClickListener onPlayListClick;
    @Nullable
    public final View.OnClickListener onOrderClick;
    @Nullable
    public final View.OnClickListener onDownloadClick;
    @Nullable
    public final View.OnClickListener onNextClick;
    @Nullable
    public final View.OnClickListener onPrevClick;
    @Nullable
    public final View.OnClickListener onBackClick;
    @Nullable
    public final View.OnClickListener onStopClick;
    @Nullable
    public final View.OnClickListener onModeClick;
    @Nullable
    public final View.OnClickListener onPlayClick;
    // variables
    public long mDirtyFlags = -1L;
    public FragmentPlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the tree under root, using sViewsWithIds for views with
        // ids. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public FragmentPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observable string. Ids 0 to 3 match the cases in onFieldChange and the
        // first argument of each updateRegistration call in executeBindings().
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[23]
            , (LinearLayout) bindings[18]
            , (IconButton) bindings[15]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (Button) bindings[12]
            , (Button) bindings[25]
            , (Button) bindings[13]
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (Button) bindings[4]
            , (Button) bindings[7]
            , (Guideline) bindings[24]
            , (AppCompatSeekBar) bindings[19]
            , (TabLayout) bindings[16]
            , (Toolbar) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (ViewPager) bindings[17]
            );
        // Clears the layout tags on exactly the views that executeBindings later touches: ten
        // buttons that get listeners (helpButton also gets text) and three text views that get
        // text.
        this.previousButton.setTag(null);
        this.readTypeButton.setTag(null);
        this.soundTypeButton.setTag(null);
        this.nextButton.setTag(null);
        this.xfAppButton.setTag(null);
        this.downloadButton.setTag(null);
        this.setSpeechButton.setTag(null);
        this.readButton.setTag(null);
        this.helpButton.setTag(null);
        this.playTypeButton.setTag(null);
        // Slot 0 is the root ConstraintLayout. It has no constructor argument in the superclass,
        // so it is kept in this class.
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.playTimeText.setTag(null);
        this.titleText.setTag(null);
        this.totalTimeText.setTag(null);
        // Attaches this binding to the root view after the view tags above are cleared.
        setRootTag(root);
        // listeners
        onLayoutClick = new GeneratedClickListener(this, 9);
        onPlayListClick = new GeneratedClickListener(this, 4);
        onOrderClick = new GeneratedClickListener(this, 10);
        onDownloadClick = new GeneratedClickListener(this, 7);
        onNextClick = new GeneratedClickListener(this, 3);
        onPrevClick = new GeneratedClickListener(this, 6);
        onBackClick = new GeneratedClickListener(this, 2);
        onStopClick = new GeneratedClickListener(this, 8);
        onModeClick = new GeneratedClickListener(this, 5);
        onPlayClick = new GeneratedClickListener(this, 1);
        // Runs after the listener fields are assigned. It sets 0x20, the bit under which executeBindings() hands
        // those listeners to the buttons.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A bit that onFieldChange
        // sets during this pass therefore survives into the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.databinding.ObservableField<String> viewModelCurrentTime = null;
        androidx.databinding.ObservableField<String> viewModelSubtitle = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        boolean viewModelCurrentTimeIsEmpty = false;
        int viewModelCurrentTimeVisibility = 0;
        java.lang.String viewModelCurrentTimeGet = null;
        java.lang.String viewModelSubtitleGet = null;
        boolean viewModelDownloadPercentIsEmpty = false;
        int viewModelDownloadPercentVisibility = 0;
        androidx.databinding.ObservableField<String> viewModelDownloadPercent = null;
        java.lang.String viewModelDownloadPercentGet = null;
        java.lang.String viewModelTitleGet = null;
        // Read once into a local, so every branch uses the same model. A null model leaves all
        // four strings null, which gives empty texts, helpButton GONE and totalTimeText INVISIBLE.
        PlayViewModel viewModel = this.mViewModel;

        // 0x3f is bits 0x1 through 0x20, and any of them needs at least one observable read below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means a currentTime change (0x1), a new model (0x10) or a full pass (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTime
                        viewModelCurrentTime = viewModel.getElapsedText();
                    }
                    // Called even when viewModelCurrentTime is null, always with local field id 0,
                    // which onFieldChange routes to onChangeCurrentTime.
                    updateRegistration(0, viewModelCurrentTime);


                    // When the observable is null, updateRegistration drops the slot 0 listener
                    // left by any earlier model, so an old model's currentTime no longer dirties
                    // this binding.
                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.get()
                        viewModelCurrentTimeGet = viewModelCurrentTime.get();
                    }


                    // a null text counts as empty
                    viewModelCurrentTimeIsEmpty = ((viewModelCurrentTimeGet != null) ? viewModelCurrentTimeGet.length() : 0) == 0;
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelCurrentTimeIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // empty ? View.GONE : View.VISIBLE
                    viewModelCurrentTimeVisibility = viewModelCurrentTimeIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 0x32 means a downloadPercent change (0x2), a new model or a full pass.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadPercent
                        viewModelDownloadPercent = viewModel.getDownloadPercent();
                    }
                    updateRegistration(1, viewModelDownloadPercent);


                    // Registered in slot 1, so a later change reaches onChangeDownloadPercent and
                    // sets 0x2.
                    if (viewModelDownloadPercent != null) {
                        // read viewModel.downloadPercent.get()
                        viewModelDownloadPercentGet = viewModelDownloadPercent.get();
                    }


                    // a null text counts as empty
                    viewModelDownloadPercentIsEmpty = ((viewModelDownloadPercentGet != null) ? viewModelDownloadPercentGet.length() : 0) == 0;
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelDownloadPercentIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // empty ? View.INVISIBLE : View.VISIBLE
                    viewModelDownloadPercentVisibility = viewModelDownloadPercentIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // 0x34 means a subtitle change (0x4), a new model or a full pass. No visibility is
            // derived here, so a null subtitle only empties playTimeText.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(2, viewModelSubtitle);


                    // Registered in slot 2, so a later change reaches onChangeSubtitle and sets
                    // 0x4.
                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // 0x38 means a title change (0x8), a new model or a full pass.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitleText();
                    }
                    updateRegistration(3, viewModelTitle);


                    // Registered in slot 3, so a later change reaches onChangeTitle and sets 0x8.
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        // Listeners are attached only on the full pass (0x20). A new view model does not reattach
        // them, because each click reads this.mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            // The button-to-listener pairs set here and the cases in onCallbackClick together
            // decide what each button does. Changing either side alone sends a click to a
            // different model method.
            this.previousButton.setOnClickListener(this.onBackClick);
            this.readTypeButton.setOnClickListener(this.onNextClick);
            this.soundTypeButton.setOnClickListener(this.onPrevClick);
            this.nextButton.setOnClickListener(this.onModeClick);
            // xfAppButton gets onLayoutClick (id 9, switchLayout), downloadButton gets
            // onOrderClick (id 10, togglePlayMode), and setSpeechButton gets onStopClick (id 8,
            // stop(false)).
            this.xfAppButton.setOnClickListener(this.onLayoutClick);
            this.downloadButton.setOnClickListener(this.onOrderClick);
            this.setSpeechButton.setOnClickListener(this.onStopClick);
            this.readButton.setOnClickListener(this.onDownloadClick);
            // helpButton gets onPlayClick (id 1, togglePlay), and playTypeButton gets
            // onPlayListClick (id 4, openPlayList).
            this.helpButton.setOnClickListener(this.onPlayClick);
            this.playTypeButton.setOnClickListener(this.onPlayListClick);
        }
        // helpButton shows the currentTime text and is GONE when that text is null or empty. For
        // example, "" hides it and frees its space, and "01:23" shows it.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.helpButton, viewModelCurrentTimeGet);
            this.helpButton.setVisibility(viewModelCurrentTimeVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // playTimeText shows the subtitle observable, and its visibility is never changed
            // here.
            TextViewBindingAdapter.setText(this.playTimeText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // titleText shows the title observable, which comes from getTitleText.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // totalTimeText shows downloadPercent and turns INVISIBLE, keeping its space, when the
        // text is null or empty. For example, "" hides it and "45%" shows it.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.totalTimeText, viewModelDownloadPercentGet);
            this.totalTimeText.setVisibility(viewModelDownloadPercentVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PlayViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Every case rereads this.mViewModel and does nothing when it is null. A click before
        // setViewModel, or after it is set to null, is ignored.
        switch(sourceId) {
            // Id 9 comes from onLayoutClick on xfAppButton. An id with no case falls through the
            // switch and does nothing.
            case 9: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchLayout();
                }
                break;
            }
            // Id 4 comes from onPlayListClick on playTypeButton.
            case 4: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPlayList();
                }
                break;
            }
            // Id 10 comes from onOrderClick on downloadButton.
            case 10: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.togglePlayMode();
                }
                break;
            }
            // Id 7 comes from onDownloadClick on readButton.
            case 7: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.download();
                }
                break;
            }
            // Id 3 comes from onNextClick on readTypeButton and passes -10 to seekBy.
            case 3: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.seekBy(-10);
                }
                break;
            }
            // Id 6 comes from onPrevClick on soundTypeButton and passes +5 to seekBy.
            case 6: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.seekBy(5);
                }
                break;
            }
            // Id 2 comes from onBackClick on previousButton and passes -5 to seekBy.
            case 2: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.seekBy(-5);
                }
                break;
            }
            // Id 8 comes from onStopClick on setSpeechButton and passes false to stop.
            case 8: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.stop(false);
                }
                break;
            }
            // Id 5 comes from onModeClick on nextButton and passes +10 to seekBy.
            case 5: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.seekBy(10);
                }
                break;
            }
            // Id 1 comes from onPlayClick on helpButton, the same button that displays
            // currentTime.
            case 1: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.togglePlay();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 before the
            // constructor's invalidateAll replaces it with 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask tested in executeBindings() includes 0x20, so one bit
                // triggers every read and every view update.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings and does not run it here, so several
        // invalidations before the next frame merge into one pass.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model. Any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setViewModel((PlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayViewModel viewModel) {
        // The model is stored before 0x10 is set. Every read mask includes 0x10, so all four
        // observables are re-read from the new model. It then calls notifyPropertyChanged(2) and super.requestRebind().
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first updateRegistration argument in executeBindings(): 0 currentTime, 1 downloadPercent, 2
        // subtitle, 3 title. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDownloadPercent((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCurrentTime(androidx.databinding.ObservableField<String> CurrentTime, int fieldId) {
        // fieldId 0 is the id ObservableField.set reports for a whole-value change; any other id
        // is ignored. Setting bit 0x1 and returning true makes the base class request a rebind,
        // and that pass refreshes helpButton.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDownloadPercent(androidx.databinding.ObservableField<String> DownloadPercent, int fieldId) {
        // Bit 0x2 is picked up by the 0x32 masks, which re-read downloadPercent and update
        // totalTimeText.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<String> Subtitle, int fieldId) {
        // Bit 0x4 is picked up by the 0x34 masks, which re-read the subtitle into playTimeText.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<String> Title, int fieldId) {
        // Bit 0x8 is picked up by the 0x38 masks, which re-read the title into titleText.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
