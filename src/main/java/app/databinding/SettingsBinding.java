/*
 * Binds a SettingsViewModel to the settings screen's check boxes in both directions. setViewModel
 * stores the model and ORs bit 0x1 into mDirtyFlags, invalidateAll sets bit 0x2, and
 * executeBindings reads and clears the bits under the lock. Either bit refreshes the checked
 * states, but only bit 0x2 attaches the inverse listeners. Checked states come partly from view
 * model getters and partly from static AppSettings getters, and both kinds of read happen only
 * when a model is present. Each listener looks up mViewModel when it fires, so replacing the model
 * needs no new listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.util2.AppSettings;

import com.cz.bible2.R;
import com.cz.bible2.ui.settings.SettingsViewModel;

/**
 * Binds a SettingsViewModel to the settings layout. Nineteen check boxes get their state on every
 * rebind. Only checkBox2 to checkBox18 also write changes back through the inverse listeners
 * below; chkAudioFocusEnabled and chkWakeLock are set from the model and have no listener here.
 */
public class SettingsBinding extends SettingsFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to binding slots 20 to 76 so that mapBindings can find the 57 views that
     * carry no binding expression. Slots 0 to 19 hold the root ConstraintLayout and the check
     * boxes, and those are found without this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every slot number must be unique and below 77, the array size given to mapBindings. A
        // new entry also needs a matching cast among the superclass constructor arguments, or the
        // view is mapped but never handed on.
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.header, 21);
        sViewsWithIds.put(R.id.btnBack, 22);
        sViewsWithIds.put(R.id.tvTitle, 23);
        sViewsWithIds.put(R.id.btnFontSize1, 24);
        sViewsWithIds.put(R.id.btnFontSize2, 25);
        sViewsWithIds.put(R.id.btnDefaultFontSize, 26);
        sViewsWithIds.put(R.id.btnLineHeight1, 27);
        sViewsWithIds.put(R.id.btnLineHeight2, 28);
        sViewsWithIds.put(R.id.btnDefaultLineHeight, 29);
        sViewsWithIds.put(R.id.rgThemeType, 30);
        sViewsWithIds.put(R.id.rbSystem, 31);
        sViewsWithIds.put(R.id.rbLight, 32);
        sViewsWithIds.put(R.id.rbDark, 33);
        sViewsWithIds.put(R.id.btnDefault, 34);
        sViewsWithIds.put(R.id.backgroundColorLayout, 35);
        sViewsWithIds.put(R.id.backgroundColorView, 36);
        sViewsWithIds.put(R.id.chapterColorLayout, 37);
        sViewsWithIds.put(R.id.chapterColorView, 38);
        sViewsWithIds.put(R.id.verseColorLayout, 39);
        sViewsWithIds.put(R.id.verseColorView, 40);
        sViewsWithIds.put(R.id.searchColorLayout, 41);
        sViewsWithIds.put(R.id.searchColorView, 42);
        sViewsWithIds.put(R.id.originalColorLayout, 43);
        sViewsWithIds.put(R.id.originalColorView, 44);
        sViewsWithIds.put(R.id.themeColorLayout, 45);
        sViewsWithIds.put(R.id.themeColorView, 46);
        sViewsWithIds.put(R.id.selectColorView, 47);
        sViewsWithIds.put(R.id.compareColorView0, 48);
        sViewsWithIds.put(R.id.compareColorView1, 49);
        sViewsWithIds.put(R.id.compareColorView2, 50);
        sViewsWithIds.put(R.id.compareColorView3, 51);
        sViewsWithIds.put(R.id.compareColorView4, 52);
        sViewsWithIds.put(R.id.compareColorView5, 53);
        sViewsWithIds.put(R.id.goldenwordsColorView0, 54);
        sViewsWithIds.put(R.id.goldenwordsColorView1, 55);
        sViewsWithIds.put(R.id.goldenwordsColorView2, 56);
        sViewsWithIds.put(R.id.goldenwordsColorView3, 57);
        sViewsWithIds.put(R.id.goldenwordsColorView4, 58);
        sViewsWithIds.put(R.id.goldenwordsColorView5, 59);
        sViewsWithIds.put(R.id.rgGoldenwordsColorType, 60);
        sViewsWithIds.put(R.id.rbText, 61);
        sViewsWithIds.put(R.id.rbBackground, 62);
        sViewsWithIds.put(R.id.btnChangeRoot, 63);
        sViewsWithIds.put(R.id.tvRoot, 64);
        sViewsWithIds.put(R.id.rgEntry, 65);
        sViewsWithIds.put(R.id.rbBible, 66);
        sViewsWithIds.put(R.id.rbLastEntered, 67);
        sViewsWithIds.put(R.id.rgOrientation, 68);
        sViewsWithIds.put(R.id.rbAuto, 69);
        sViewsWithIds.put(R.id.rbLandscape, 70);
        sViewsWithIds.put(R.id.rbPortrait, 71);
        sViewsWithIds.put(R.id.btnShareFormat, 72);
        sViewsWithIds.put(R.id.tvHostGroup, 73);
        sViewsWithIds.put(R.id.btnHost, 74);
        sViewsWithIds.put(R.id.btnProtocol, 75);
        sViewsWithIds.put(R.id.btnTestApiHost, 76);
    }
    // Two-way bindings: each listener writes its check box state back into the view model
    public InverseBindingListener checkListener0 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // checkListener0 serves checkBox2; listener numbers run two below box numbers. The
            // state is read from the box itself, and mViewModel is read at this moment, so
            // whichever model is current receives setCompareColorsEnabled. With a null model the
            // change is dropped, and the box keeps the user's state until the next rebind sets it
            // back to unchecked.
            boolean callbackArg_0 = checkBox2.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCompareColorsEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox3's state through setConvertEnabled. The box is filled from
     * AppSettings.getConvertEnabled() rather than from a view model getter, so the box shows the
     * written value only if that setting reflects it on the next rebind.
     */
    public InverseBindingListener checkListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox3.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setConvertEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox4's state through setExternalReferenceEnabled. This is the pair of the
     * isExternalReferenceEnabled() getter that fills the box in executeBindings.
     */
    public InverseBindingListener checkListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox4.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setExternalReferenceEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Serves chkFullScreen, the fifth box in field order, and calls setFullScreen. The displayed
     * state comes from AppSettings.getFullScreen().
     */
    public InverseBindingListener checkListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkFullScreen.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setFullScreen(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox6 through setHideTopBottomEnabled. On rebind the box is filled from
     * AppSettings.getHideTopBottomEnabled(), which is read only when a view model is bound.
     */
    public InverseBindingListener checkListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox6.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setHideTopBottomEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox7 through setHtmlBottomEnabled. The box is filled from
     * AppSettings.getHtmlBottomEnabled().
     */
    public InverseBindingListener checkListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox7.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setHtmlBottomEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox8 through setUseListMode. The box is filled from
     * AppSettings.getUseListMode(), not from the view model.
     */
    public InverseBindingListener checkListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox8.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setUseListMode(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Serves chkManualEnter and calls setKeepScreenOn. The box is filled from isKeepScreenOn(), so
     * the field name and the setting name differ; match them by this pairing, not by name.
     */
    public InverseBindingListener checkListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkManualEnter.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setKeepScreenOn(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox10 through setNoteInlineEnabled, paired with the isNoteInlineEnabled() getter
     * that fills it.
     */
    public InverseBindingListener checkListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox10.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNoteInlineEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox11 through setSelectColorEnabled. The box is filled from
     * AppSettings.getSelectColorEnabled().
     */
    public InverseBindingListener checkListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox11.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSelectColorEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox12 through setShowBibleBar, paired with the isShowBibleBar() getter.
     */
    public InverseBindingListener checkListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox12.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setShowBibleBar(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox13 through setShowBibleName. The box is filled from
     * AppSettings.getShowBibleName().
     */
    public InverseBindingListener checkListener11 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox13.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setShowBibleName(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox14 through setNoteFloatEnabled, paired with the isNoteFloatEnabled() getter.
     */
    public InverseBindingListener checkListener12 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox14.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNoteFloatEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox15 through setShowPlayButton, paired with the isShowPlayButton() getter.
     */
    public InverseBindingListener checkListener13 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox15.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setShowPlayButton(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Serves chkTopBottomExchange and calls setTopBottomExchange. The box is filled from
     * isTopBottomExchange().
     */
    public InverseBindingListener checkListener14 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = chkTopBottomExchange.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setTopBottomExchange(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox17 through setCheckTestVersion, while the box is filled from isTestEnabled().
     * The getter and setter names differ, and this listener is the only place that links them.
     */
    public InverseBindingListener checkListener15 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox17.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCheckTestVersion(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes checkBox18 through setVolumeKeyEnabled, paired with isVolumeKeyEnabled(). This is the
     * last of the seventeen listeners; chkAudioFocusEnabled and chkWakeLock have none.
     */
    public InverseBindingListener checkListener16 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox18.isChecked();
            SettingsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVolumeKeyEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * All bits start set so the binding reports pending work until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 77 slots, indices 0 to 76, which covers the 20 tagged views plus the 57
        // entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. For example, the
        // first argument is slot 35 and the root ConstraintLayout is slot 0, near the end; keep
        // each cast's type and slot together when editing.
        super(bindingComponent, root, 0
            , ((android.widget.LinearLayout) bindings[35])
            , ((android.view.View) bindings[36])
            , ((android.widget.ImageButton) bindings[22])
            , ((android.widget.Button) bindings[63])
            , ((android.widget.Button) bindings[34])
            , ((android.widget.Button) bindings[26])
            , ((android.widget.Button) bindings[29])
            , ((android.widget.Button) bindings[24])
            , ((android.widget.Button) bindings[25])
            , ((android.widget.Button) bindings[74])
            , ((android.widget.Button) bindings[27])
            , ((android.widget.Button) bindings[28])
            , ((android.widget.Button) bindings[75])
            , ((android.widget.Button) bindings[72])
            , ((android.widget.Button) bindings[76])
            , ((android.widget.LinearLayout) bindings[37])
            , ((android.view.View) bindings[38])
            , ((android.widget.CheckBox) bindings[17])
            , ((android.widget.CheckBox) bindings[2])
            , ((android.widget.CheckBox) bindings[11])
            , ((android.widget.CheckBox) bindings[14])
            , ((android.widget.CheckBox) bindings[5])
            , ((android.widget.CheckBox) bindings[7])
            , ((android.widget.CheckBox) bindings[10])
            , ((android.widget.CheckBox) bindings[12])
            , ((android.widget.CheckBox) bindings[4])
            , ((android.widget.CheckBox) bindings[15])
            , ((android.widget.CheckBox) bindings[1])
            , ((android.widget.CheckBox) bindings[8])
            , ((android.widget.CheckBox) bindings[13])
            , ((android.widget.CheckBox) bindings[3])
            , ((android.widget.CheckBox) bindings[9])
            , ((android.widget.CheckBox) bindings[6])
            , ((android.widget.CheckBox) bindings[19])
            , ((android.widget.CheckBox) bindings[16])
            , ((android.widget.CheckBox) bindings[18])
            , ((android.view.View) bindings[48])
            , ((android.view.View) bindings[49])
            , ((android.view.View) bindings[50])
            , ((android.view.View) bindings[51])
            , ((android.view.View) bindings[52])
            , ((android.view.View) bindings[53])
            , ((android.view.View) bindings[54])
            , ((android.view.View) bindings[55])
            , ((android.view.View) bindings[56])
            , ((android.view.View) bindings[57])
            , ((android.view.View) bindings[58])
            , ((android.view.View) bindings[59])
            , ((android.widget.RelativeLayout) bindings[21])
            , ((android.widget.LinearLayout) bindings[43])
            , ((android.view.View) bindings[44])
            , ((android.widget.RadioButton) bindings[69])
            , ((android.widget.RadioButton) bindings[62])
            , ((android.widget.RadioButton) bindings[66])
            , ((android.widget.RadioButton) bindings[33])
            , ((android.widget.RadioButton) bindings[70])
            , ((android.widget.RadioButton) bindings[67])
            , ((android.widget.RadioButton) bindings[32])
            , ((android.widget.RadioButton) bindings[71])
            , ((android.widget.RadioButton) bindings[31])
            , ((android.widget.RadioButton) bindings[61])
            , ((android.widget.RadioGroup) bindings[65])
            , ((android.widget.RadioGroup) bindings[60])
            , ((android.widget.RadioGroup) bindings[68])
            , ((android.widget.RadioGroup) bindings[30])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
            , ((android.widget.LinearLayout) bindings[41])
            , ((android.view.View) bindings[42])
            , ((android.view.View) bindings[47])
            , ((android.widget.LinearLayout) bindings[45])
            , ((android.view.View) bindings[46])
            , ((androidx.appcompat.widget.Toolbar) bindings[20])
            , ((android.widget.TextView) bindings[73])
            , ((android.widget.TextView) bindings[64])
            , ((android.widget.TextView) bindings[23])
            , ((android.widget.LinearLayout) bindings[39])
            , ((android.view.View) bindings[40])
            );
        // Only slots 0 to 19, the nineteen check boxes and the root layout, have their tags
        // cleared. The ID-mapped slots 20 to 76 are left as they are.
        this.chkAudioFocusEnabled.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.chkFullScreen.setTag(null);
        this.checkBox6.setTag(null);
        this.checkBox7.setTag(null);
        this.checkBox8.setTag(null);
        this.chkManualEnter.setTag(null);
        this.checkBox10.setTag(null);
        this.checkBox11.setTag(null);
        this.checkBox12.setTag(null);
        this.checkBox13.setTag(null);
        this.checkBox14.setTag(null);
        this.checkBox15.setTag(null);
        this.chkTopBottomExchange.setTag(null);
        this.checkBox17.setTag(null);
        this.checkBox18.setTag(null);
        this.chkWakeLock.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The constructor always ends with bit 0x2 set, so the first executeBindings both fills
        // the boxes and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit, which is harmless because the 0x3 mask
                // covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial all-ones value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 2 is accepted. Other IDs return false without storing anything, and a
        // value of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // An OR keeps a pending 0x2 bit. Calling setViewModel before the first bind therefore
            // still lets that bind attach the listeners, with dirtyFlags 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable ID 2 changed, and only then is the
        // rebind requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to the superclass), so there is never
        // a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setViewModel call arriving
        // while bindings run adds its bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        boolean viewModelIsShowBibleBar = false;
        boolean viewModelIsCheckTestVersion = false;
        boolean viewModelIsExternalReferenceEnabled = false;
        boolean viewModelIsVolumeKeyEnabled = false;
        boolean appSettingsUseListMode = false;
        boolean viewModelIsNoteFloatEnabled = false;
        boolean viewModelIsLeftHandMode = false;
        boolean viewModelIsTopBottomExchange = false;
        boolean viewModelIsShowPlayButton = false;
        boolean appSettingsShowBibleName = false;
        boolean viewModelIsNoteInlineEnabled = false;
        boolean appSettingsCompareColorsEnabled = false;
        boolean appSettingsWakeLock = false;
        boolean appSettingsFullScreen = false;
        boolean appSettingsHtmlBottomEnabled = false;
        boolean appSettingsHideTopBottomEnabled = false;
        boolean appSettingsConvertEnabled = false;
        boolean viewModelIsKeepScreenOn = false;
        boolean appSettingsSelectColorEnabled = false;

        // Every value defaults to false. With a null view model all boxes end up unchecked except
        // chkAudioFocusEnabled, which shows the inverse of false and so becomes checked.
        if ((dirtyFlags & 0x3L) != 0) {
                // The AppSettings reads also sit inside this check, so a null model leaves the
                // settings-backed boxes unchecked as well, even if the stored settings are on.
                if (viewModel != null) {
                    viewModelIsShowBibleBar = viewModel.isShowBibleBar();
                    // isTestEnabled() feeds checkBox17, whose listener writes through
                    // setCheckTestVersion.
                    viewModelIsCheckTestVersion = viewModel.isTestEnabled();
                    viewModelIsExternalReferenceEnabled = viewModel.isExternalReferenceEnabled();
                    viewModelIsVolumeKeyEnabled = viewModel.isVolumeKeyEnabled();
                    appSettingsUseListMode = AppSettings.getUseListMode();
                    viewModelIsNoteFloatEnabled = viewModel.isNoteFloatEnabled();
                    // isLeftHandMode() feeds only chkAudioFocusEnabled, and no listener writes
                    // that box back.
                    viewModelIsLeftHandMode = viewModel.isLeftHandMode();
                    viewModelIsTopBottomExchange = viewModel.isTopBottomExchange();
                    viewModelIsShowPlayButton = viewModel.isShowPlayButton();
                    appSettingsShowBibleName = AppSettings.getShowBibleName();
                    viewModelIsNoteInlineEnabled = viewModel.isNoteInlineEnabled();
                    appSettingsCompareColorsEnabled = AppSettings.getCompareColorsEnabled();
                    // AppSettings.getIsWakeLock() feeds chkWakeLock, which is display only here.
                    appSettingsWakeLock = AppSettings.getIsWakeLock();
                    appSettingsFullScreen = AppSettings.getFullScreen();
                    appSettingsHtmlBottomEnabled = AppSettings.getHtmlBottomEnabled();
                    appSettingsHideTopBottomEnabled = AppSettings.getHideTopBottomEnabled();
                    appSettingsConvertEnabled = AppSettings.getConvertEnabled();
                    viewModelIsKeepScreenOn = viewModel.isKeepScreenOn();
                    appSettingsSelectColorEnabled = AppSettings.getSelectColorEnabled();
                }
        }

        // Checked states are set before the listeners are attached. On the first bind nothing is
        // attached yet, so filling the boxes writes nothing back. On later rebinds the listeners
        // are already present, so a box whose value changes here fires its listener, which writes
        // the value just shown back into the model.
        if ((dirtyFlags & 0x3L) != 0) {
                // chkAudioFocusEnabled shows the inverse of the left hand mode
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAudioFocusEnabled, !viewModelIsLeftHandMode);
                // CompoundButtonBindingAdapter.setChecked changes the box only when the value
                // differs from its current state. A box that already matches fires no listener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, appSettingsCompareColorsEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, appSettingsConvertEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox4, viewModelIsExternalReferenceEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkFullScreen, appSettingsFullScreen);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox6, appSettingsHideTopBottomEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox7, appSettingsHtmlBottomEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox8, appSettingsUseListMode);
                // chkManualEnter shows isKeepScreenOn(); like every box except
                // chkAudioFocusEnabled, it is shown without inversion.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkManualEnter, viewModelIsKeepScreenOn);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox10, viewModelIsNoteInlineEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox11, appSettingsSelectColorEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox12, viewModelIsShowBibleBar);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox13, appSettingsShowBibleName);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox14, viewModelIsNoteFloatEnabled);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox15, viewModelIsShowPlayButton);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTopBottomExchange, viewModelIsTopBottomExchange);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox17, viewModelIsCheckTestVersion);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox18, viewModelIsVolumeKeyEnabled);
                // chkWakeLock is the last box set and the only settings-backed box with no
                // listener attached below.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWakeLock, appSettingsWakeLock);
        }
        // Only bit 0x2 reaches this block, so a rebind caused by setViewModel alone does not
        // attach listeners again. The same listener objects serve every model because each one
        // reads mViewModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
                // Passing null as the checked-change listener leaves the inverse listener as the
                // only callback. Example: tapping checkBox2 with a model bound runs
                // checkListener0, which calls setCompareColorsEnabled(true).
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox2, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener0);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox3, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener1);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox4, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener2);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkFullScreen, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener3);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox6, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener4);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox7, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener5);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox8, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener6);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkManualEnter, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener7);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox10, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener8);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox11, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener9);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox12, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener10);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox13, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener11);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox14, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener12);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox15, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener13);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTopBottomExchange, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener14);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox17, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener15);
                // Attaching again on a later invalidateAll replaces the previous listeners with
                // these same instances, so each box never has more than one.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox18, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener16);
        }
    }
}
