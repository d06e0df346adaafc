/*
 * Builds the data binding object for an inflated layout. getDataBinder turns an R.layout id into a
 * number from 1 to 91 through LAYOUT_IDS and checks the root view's tag. It then sends numbers
 * 1–50 to createBindingFirstHalf and 51–91 to createBindingSecondHalf, whose switches construct
 * the binding class tied to each layout. getLayoutId goes the other way, from a tag string through
 * LayoutTags to an R.layout id, and convertBrIdToString reads variable names from VariableNames.
 * collectDependencies supplies two more mappers, and the layout tables and switch cases describe
 * the same 91 layouts, so they must be edited together.
 */
package com.cz.bible2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DownloadBinding2;
import app.databinding.HtmlViewerBinding;
import app.databinding.LoadBinding;
import app.databinding.FragmentDownloadCommonBindingImpl;
import app.databinding.MainBinding;
import app.databinding.SelectBibleBinding;
import app.databinding.DownloadItemBinding;
import app.databinding.WebdavSettingsBinding;
import app.databinding.DownloadSearchBinding;
import app.databinding.NavDrawerBinding;
import app.databinding.SettingsBinding;
import app.databinding.ModuleItemBinding;
import app.databinding.BibleItemBinding;
import app.databinding.SearchFilterBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.DownloadProgressBindingImpl;
import app.databinding.NoteEditBindingImpl;
import app.databinding.SharePageBindingImpl;
import app.databinding.ExplorerItemBindingImpl;
import app.databinding.DictBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.DownloadFragmentBindingImpl;
import app.databinding.FragmentNoteListBindingImpl;
import app.databinding.FragmentSmsBindingImpl;
import app.databinding.FileItemBinding;
import app.databinding.WordDetailBinding;
import app.databinding.SplitTranslateBinding;
import app.databinding.ListTitleBinding;
import app.databinding.FragmentFileBrowserBindingImpl;
import app.databinding.FragmentOriginalBindingImpl;
import app.databinding.FragmentSpiritualBindingImpl;
import app.databinding.ItemFileBindingImpl;
import app.databinding.ItemVerseBindingImpl;
import app.databinding.FragmentListBindingImpl;
import app.databinding.AlertMessageBindingImpl;
import app.databinding.ExplorerBindingImpl;
import app.databinding.OriginalRelatedBindingImpl;
import app.databinding.TransferFragmentBindingImpl;
import app.databinding.FolderItemBindingImpl;
import app.databinding.NoteItemBinding2;
import app.databinding.PlanItemBinding;
import app.databinding.FileManagerBindingImpl;
import app.databinding.PlanBindingImpl;
import app.databinding.TransferClientBindingImpl;
import app.databinding.HistoryItemBindingImpl;
import app.databinding.UserInfoEditBindingImpl;
import app.databinding.ViewPlanMyBindingImpl;
import app.databinding.FragmentBookmarkBindingImpl;
import app.databinding.GoldenwordsBindingImpl;
import app.databinding.PlanListBindingImpl;
import app.databinding.TransferServerBindingImpl;
import app.databinding.ColorItemBindingImpl;
import app.databinding.PasswordBindingImpl;
import app.databinding.ReadControlsBindingImpl;
import app.databinding.CatalogBindingImpl;
import app.databinding.FragmentGoldenwordsBinding;
import app.databinding.FragmentPlayBinding;
import app.databinding.WebViewBinding;
import app.databinding.NoteItemBinding3;
import app.databinding.RecyclerViewBinding;
import app.databinding.VerseActionBinding;
import app.databinding.ClassificationBinding;
import app.databinding.GoldenwordsBindingImpl2;
import app.databinding.QaBindingImpl;
import app.databinding.SimpleTextItemBindingImpl;
import app.databinding.PlanItemBindingImpl;
import app.databinding.ViewCatalogChapterBindingImpl;
import app.databinding.ViewSelectBibleInfoItemBindingImpl;
import app.databinding.ColorPickerDialogBindingImpl;
import app.databinding.FragmentHtmlBindingImpl;
import app.databinding.FragmentRootBindingImpl;
import app.databinding.TextLayoutBindingImpl;
import app.databinding.QaTopBindingImpl;
import app.databinding.SelectListBindingImpl;
import app.databinding.InfoLayoutBindingImpl;
import app.databinding.CommentBindingImpl;
import app.databinding.FragmentImageBindingImpl;
import app.databinding.FragmentScriptureBindingImpl;
import app.databinding.ListItemAppBindingImpl;
import app.databinding.ListItemRangeBindingImpl;
import app.databinding.ViewCommentBindingImpl;
import app.databinding.ViewSettingsPathBindingImpl;
import app.databinding.DictionaryFragmentBindingImpl;
import app.databinding.FragmentLoginBindingImpl;
import app.databinding.FragmentSearchBindingImpl;
import app.databinding.DictionaryItemBinding;
import app.databinding.SingleTextBinding;
import app.databinding.UploadListBinding;
import app.databinding.HtmlViewerBinding2;
import app.databinding.VerseItemBinding;
import app.databinding.ListItemTransferBindingImpl;

/**
 * Holds no instance state: every table is static and filled once in a static initializer, so all
 * instances share the same lookups. Each layout appears in four places that must agree: an int
 * constant, a LAYOUT_IDS entry, a case with its tag string in one of the two create methods, and a
 * LayoutTags entry. Leaving out any one of them makes that layout fail in a different way, as
 * noted at each place below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The layout numbers run from 1 to 91 with no gaps and no repeats, even though the declarations
   * start at 27 and wrap around to 1–26 further down. Only the values matter, not the order of
   * declaration. They serve as case labels in the two switch statements, so each must be a
   * compile-time constant, which a static final int with a literal satisfies.
   */
  public static final int LAYOUT_FRAGMENT_MAIN = 27;

  public static final int LAYOUT_FRAGMENT_MENU = 28;

  public static final int LAYOUT_FRAGMENT_NOTE = 29;

  /**
   * Values up to 50 belong to the first switch because (value − 1) / 50 is 0 for all of them. For
   * 30 the index is 29 / 50 = 0, so fragment_note_list is built in createBindingFirstHalf.
   */
  public static final int LAYOUT_FRAGMENT_NOTE_LIST = 30;

  public static final int LAYOUT_FRAGMENT_ORIGINAL = 31;

  public static final int LAYOUT_FRAGMENT_ORIGINAL_RELATED = 32;

  public static final int LAYOUT_FRAGMENT_PLAN = 33;

  public static final int LAYOUT_FRAGMENT_PLAN_LIST = 34;

  public static final int LAYOUT_FRAGMENT_PLAY = 35;

  /**
   * fragment_qa at 36 and list_item_qascore at 63 sit in different switches: 35 / 50 = 0 for the
   * first and 62 / 50 = 1 for the second.
   */
  public static final int LAYOUT_FRAGMENT_QA = 36;

  public static final int LAYOUT_FRAGMENT_ROOT = 37;

  public static final int LAYOUT_FRAGMENT_SCRIPTURE = 38;

  public static final int LAYOUT_FRAGMENT_SEARCH = 39;

  public static final int LAYOUT_FRAGMENT_SELECT_BIBLE = 40;

  public static final int LAYOUT_FRAGMENT_SETTINGS = 41;

  public static final int LAYOUT_FRAGMENT_SHARE = 42;

  public static final int LAYOUT_FRAGMENT_SMS = 43;

  public static final int LAYOUT_FRAGMENT_SPIRITUAL = 44;

  public static final int LAYOUT_FRAGMENT_TRANSFER = 45;

  public static final int LAYOUT_FRAGMENT_TRANSFER_CLIENT = 46;

  public static final int LAYOUT_FRAGMENT_TRANSFER_SERVER = 47;

  public static final int LAYOUT_FRAGMENT_WEB = 48;

  /**
   * 49 and 50 are the last numbers served by createBindingFirstHalf, since (50 − 1) / 50 = 0. If
   * either were raised past 50 without moving its case into the second switch, the layout would be
   * routed to a switch with no matching case, and getDataBinder would return null for it.
   */
  public static final int LAYOUT_LIST_ITEM_ALERT_1 = 49;

  public static final int LAYOUT_LIST_ITEM_ALERT_2 = 50;

  /**
   * 51 is the first number of the second half: (51 − 1) / 50 = 1, so list_item_app is built in
   * createBindingSecondHalf, whose switch holds the cases 51 through 91.
   */
  public static final int LAYOUT_LIST_ITEM_APP = 51;

  public static final int LAYOUT_LIST_ITEM_DICTIONARY = 52;

  public static final int LAYOUT_LIST_ITEM_DOWNLOAD_COMMON = 53;

  public static final int LAYOUT_LIST_ITEM_DOWNLOAD_MODULE = 54;

  public static final int LAYOUT_LIST_ITEM_EXPLORER = 55;

  public static final int LAYOUT_LIST_ITEM_FILE = 56;

  public static final int LAYOUT_LIST_ITEM_FOLDER = 57;

  public static final int LAYOUT_LIST_ITEM_FOLDER2 = 58;

  /**
   * The spelling histroy is used as it stands in the R.layout field, the tag string and the
   * LayoutTags key. All three must spell it the same way, because the tag comparison is an exact
   * string match.
   */
  public static final int LAYOUT_LIST_ITEM_HISTROY = 59;

  public static final int LAYOUT_LIST_ITEM_MYGOLDENWORDS = 60;

  public static final int LAYOUT_LIST_ITEM_NOTE = 61;

  public static final int LAYOUT_LIST_ITEM_PLAN = 62;

  public static final int LAYOUT_LIST_ITEM_QASCORE = 63;

  public static final int LAYOUT_LIST_ITEM_RANGE = 64;

  public static final int LAYOUT_LIST_ITEM_SEARCH_HISTORY = 65;

  public static final int LAYOUT_LIST_ITEM_SEARCH_RELATED = 66;

  public static final int LAYOUT_LIST_ITEM_STRONGBIBLE = 67;

  public static final int LAYOUT_LIST_ITEM_TRANSFER = 68;

  public static final int LAYOUT_LIST_ITEM_TRANSLATE = 69;

  public static final int LAYOUT_LIST_ITEM_VERSE = 70;

  public static final int LAYOUT_RECYCLER_ITEM_NOTE = 71;

  public static final int LAYOUT_USER_MODIFY_ACCOUNT = 72;

  public static final int LAYOUT_USER_MODIFY_PASSWORD = 73;

  public static final int LAYOUT_VIEW_CATALOG_BOOK = 74;

  public static final int LAYOUT_VIEW_CATALOG_CHAPTER = 75;

  public static final int LAYOUT_VIEW_CATALOG_VERSELIST = 76;

  public static final int LAYOUT_VIEW_COMMENT = 77;

  public static final int LAYOUT_VIEW_FILE_EXPLORER_LOCAL = 78;

  public static final int LAYOUT_VIEW_FILE_EXPLORER_WEB = 79;

  public static final int LAYOUT_VIEW_NOTE_ALL = 80;

  public static final int LAYOUT_VIEW_ORIGINAL_DICT = 81;

  public static final int LAYOUT_VIEW_ORIGINAL_WORDS = 82;

  public static final int LAYOUT_VIEW_PLAN_ALL = 83;

  public static final int LAYOUT_VIEW_PLAN_DETAIL_ITEM = 84;

  public static final int LAYOUT_VIEW_PLAN_MY = 85;

  public static final int LAYOUT_VIEW_READCONTROL = 86;

  public static final int LAYOUT_VIEW_SCRIPTURE = 87;

  public static final int LAYOUT_VIEW_SELECT_BIBLE_INFO_ITEM = 88;

  public static final int LAYOUT_VIEW_SELECT_BIBLE_LANG_ITEM = 89;

  public static final int LAYOUT_VIEW_SETTINGS_PATH = 90;

  /**
   * 91 is both the largest number and the count of layouts, matching the 91 used to size
   * LAYOUT_IDS and LAYOUT_TAGS. It still routes to the second method, since (91 − 1) / 50 = 1. A
   * number of 101 or more would give index 2, which neither branch of getDataBinder handles, so it
   * would fall through to return null.
   */
  public static final int LAYOUT_VIEW_SPIRITUAL = 91;

  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats only results above 0 as known layouts, so a layout numbered 0 would look
   * the same as an unknown one and would never get a binding.
   */
  public static final int LAYOUT_ACTIVITY_LOAD = 1;

  public static final int LAYOUT_ACTIVITY_MAIN = 2;

  public static final int LAYOUT_FRAGMENT_ALERT = 3;

  public static final int LAYOUT_FRAGMENT_ALERT_LIST = 4;

  public static final int LAYOUT_FRAGMENT_ALERT_MESSAGE = 5;

  public static final int LAYOUT_FRAGMENT_ALERT_WEBVIEW = 6;

  public static final int LAYOUT_FRAGMENT_BOOKMARK = 7;

  public static final int LAYOUT_FRAGMENT_CATALOG = 8;

  public static final int LAYOUT_FRAGMENT_CLASSIFICATION = 9;

  public static final int LAYOUT_FRAGMENT_COLOR_PICKER = 10;

  public static final int LAYOUT_FRAGMENT_COMMENT = 11;

  public static final int LAYOUT_FRAGMENT_DICTIONARY = 12;

  public static final int LAYOUT_FRAGMENT_DOWNLOAD = 13;

  public static final int LAYOUT_FRAGMENT_DOWNLOAD_COMMON = 14;

  public static final int LAYOUT_FRAGMENT_DOWNLOAD_MODULE = 15;

  public static final int LAYOUT_FRAGMENT_DOWNLOAD_ORIGINAL = 16;

  public static final int LAYOUT_FRAGMENT_DOWNLOAD_SOUND = 17;

  public static final int LAYOUT_FRAGMENT_FILE_BROWSER = 18;

  public static final int LAYOUT_FRAGMENT_FILE_EXPLORER = 19;

  public static final int LAYOUT_FRAGMENT_FILE_MANAGER = 20;

  public static final int LAYOUT_FRAGMENT_GOLDENWORDS = 21;

  public static final int LAYOUT_FRAGMENT_GOLDENWORDS_MY = 22;

  public static final int LAYOUT_FRAGMENT_GOLDENWORDS_RECITE = 23;

  public static final int LAYOUT_FRAGMENT_HTML = 24;

  public static final int LAYOUT_FRAGMENT_IMAGE = 25;

  /**
   * 26 closes the range. Together with 27 to 91 declared above, each number from 1 to 91 belongs
   * to exactly one constant, so the division by 50 in getDataBinder sends every number to exactly
   * one of the two switches.
   */
  public static final int LAYOUT_FRAGMENT_LOGIN = 26;

  /**
   * Maps an R.layout resource id, whose values are neither small nor contiguous, to the dense
   * number used as a case label. The initial capacity of 91 equals the number of put calls in the
   * static block, so the array does not have to grow while it is filled.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(91);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each line
    // pairs a layout resource with its constant. If a layout is missing here, getDataBinder
    // returns null for it without throwing, even when its case and tag exist.
    LAYOUT_IDS.put(com.cz.bible2.R.layout.activity_load, LAYOUT_ACTIVITY_LOAD);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_alert, LAYOUT_FRAGMENT_ALERT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_alert_list, LAYOUT_FRAGMENT_ALERT_LIST);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_alert_message, LAYOUT_FRAGMENT_ALERT_MESSAGE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_alert_webview, LAYOUT_FRAGMENT_ALERT_WEBVIEW);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_bookmark, LAYOUT_FRAGMENT_BOOKMARK);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_catalog, LAYOUT_FRAGMENT_CATALOG);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_classification, LAYOUT_FRAGMENT_CLASSIFICATION);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_color_picker, LAYOUT_FRAGMENT_COLOR_PICKER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_comment, LAYOUT_FRAGMENT_COMMENT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_dictionary, LAYOUT_FRAGMENT_DICTIONARY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_download, LAYOUT_FRAGMENT_DOWNLOAD);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_download_common, LAYOUT_FRAGMENT_DOWNLOAD_COMMON);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_download_module, LAYOUT_FRAGMENT_DOWNLOAD_MODULE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_download_original, LAYOUT_FRAGMENT_DOWNLOAD_ORIGINAL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_download_sound, LAYOUT_FRAGMENT_DOWNLOAD_SOUND);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_file_browser, LAYOUT_FRAGMENT_FILE_BROWSER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_file_explorer, LAYOUT_FRAGMENT_FILE_EXPLORER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_file_manager, LAYOUT_FRAGMENT_FILE_MANAGER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_goldenwords, LAYOUT_FRAGMENT_GOLDENWORDS);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_goldenwords_my, LAYOUT_FRAGMENT_GOLDENWORDS_MY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_goldenwords_recite, LAYOUT_FRAGMENT_GOLDENWORDS_RECITE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_html, LAYOUT_FRAGMENT_HTML);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_image, LAYOUT_FRAGMENT_IMAGE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_login, LAYOUT_FRAGMENT_LOGIN);
    // Round trip for one layout: the R.layout id of fragment_main maps to 27, (27 − 1) / 50 = 0
    // selects createBindingFirstHalf, and case 27 builds MainBinding once the tag equals
    // layout/fragment_main_0.
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_main, LAYOUT_FRAGMENT_MAIN);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_menu, LAYOUT_FRAGMENT_MENU);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_note, LAYOUT_FRAGMENT_NOTE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_note_list, LAYOUT_FRAGMENT_NOTE_LIST);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_original, LAYOUT_FRAGMENT_ORIGINAL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_original_related, LAYOUT_FRAGMENT_ORIGINAL_RELATED);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_plan, LAYOUT_FRAGMENT_PLAN);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_plan_list, LAYOUT_FRAGMENT_PLAN_LIST);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_play, LAYOUT_FRAGMENT_PLAY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_qa, LAYOUT_FRAGMENT_QA);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_root, LAYOUT_FRAGMENT_ROOT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_scripture, LAYOUT_FRAGMENT_SCRIPTURE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_search, LAYOUT_FRAGMENT_SEARCH);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_select_bible, LAYOUT_FRAGMENT_SELECT_BIBLE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_settings, LAYOUT_FRAGMENT_SETTINGS);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_share, LAYOUT_FRAGMENT_SHARE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_sms, LAYOUT_FRAGMENT_SMS);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_spiritual, LAYOUT_FRAGMENT_SPIRITUAL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_transfer, LAYOUT_FRAGMENT_TRANSFER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_transfer_client, LAYOUT_FRAGMENT_TRANSFER_CLIENT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_transfer_server, LAYOUT_FRAGMENT_TRANSFER_SERVER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.fragment_web, LAYOUT_FRAGMENT_WEB);
    // list_item_alert_1 and list_item_alert_2 (49 and 50) are the last entries that feed the first
    // switch. list_item_app on the next line starts the second.
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_alert_1, LAYOUT_LIST_ITEM_ALERT_1);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_alert_2, LAYOUT_LIST_ITEM_ALERT_2);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_app, LAYOUT_LIST_ITEM_APP);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_dictionary, LAYOUT_LIST_ITEM_DICTIONARY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_download_common, LAYOUT_LIST_ITEM_DOWNLOAD_COMMON);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_download_module, LAYOUT_LIST_ITEM_DOWNLOAD_MODULE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_explorer, LAYOUT_LIST_ITEM_EXPLORER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_file, LAYOUT_LIST_ITEM_FILE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_folder, LAYOUT_LIST_ITEM_FOLDER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_folder2, LAYOUT_LIST_ITEM_FOLDER2);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_histroy, LAYOUT_LIST_ITEM_HISTROY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_mygoldenwords, LAYOUT_LIST_ITEM_MYGOLDENWORDS);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_note, LAYOUT_LIST_ITEM_NOTE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_plan, LAYOUT_LIST_ITEM_PLAN);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_qascore, LAYOUT_LIST_ITEM_QASCORE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_range, LAYOUT_LIST_ITEM_RANGE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_search_history, LAYOUT_LIST_ITEM_SEARCH_HISTORY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_search_related, LAYOUT_LIST_ITEM_SEARCH_RELATED);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_strongbible, LAYOUT_LIST_ITEM_STRONGBIBLE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_transfer, LAYOUT_LIST_ITEM_TRANSFER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_translate, LAYOUT_LIST_ITEM_TRANSLATE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.list_item_verse, LAYOUT_LIST_ITEM_VERSE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.recycler_item_note, LAYOUT_RECYCLER_ITEM_NOTE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.user_modify_account, LAYOUT_USER_MODIFY_ACCOUNT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.user_modify_password, LAYOUT_USER_MODIFY_PASSWORD);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_catalog_book, LAYOUT_VIEW_CATALOG_BOOK);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_catalog_chapter, LAYOUT_VIEW_CATALOG_CHAPTER);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_catalog_verselist, LAYOUT_VIEW_CATALOG_VERSELIST);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_comment, LAYOUT_VIEW_COMMENT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_file_explorer_local, LAYOUT_VIEW_FILE_EXPLORER_LOCAL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_file_explorer_web, LAYOUT_VIEW_FILE_EXPLORER_WEB);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_note_all, LAYOUT_VIEW_NOTE_ALL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_original_dict, LAYOUT_VIEW_ORIGINAL_DICT);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_original_words, LAYOUT_VIEW_ORIGINAL_WORDS);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_plan_all, LAYOUT_VIEW_PLAN_ALL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_plan_detail_item, LAYOUT_VIEW_PLAN_DETAIL_ITEM);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_plan_my, LAYOUT_VIEW_PLAN_MY);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_readcontrol, LAYOUT_VIEW_READCONTROL);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_scripture, LAYOUT_VIEW_SCRIPTURE);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_select_bible_info_item, LAYOUT_VIEW_SELECT_BIBLE_INFO_ITEM);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_select_bible_lang_item, LAYOUT_VIEW_SELECT_BIBLE_LANG_ITEM);
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_settings_path, LAYOUT_VIEW_SETTINGS_PATH);
    // Last entry, number 91. A new layout would take number 92, which goes to
    // createBindingSecondHalf because (92 − 1) / 50 = 1. It would also need an entry here, a case
    // in that method and a LayoutTags entry.
    LAYOUT_IDS.put(com.cz.bible2.R.layout.view_spiritual, LAYOUT_VIEW_SPIRITUAL);
  }

  /**
   * Returns two further mappers: one from the androidx baseAdapters library and one from the
   * com.cz.core package, which the data binding library can consult alongside this one. Each call
   * builds a new list with new instances, so a caller may keep or change the list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cz.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in LAYOUT_IDS
   * and throws RuntimeException when the layout is known but the view has no tag. Otherwise the
   * chosen create method either returns a new binding or throws IllegalArgumentException for a
   * mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutId is an R.layout resource id. The lookup yields 1–91 for the layouts listed in the
    // static block and 0 for any other id.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view from an unknown layout returns
      // null even without a tag. The tag is kept as Object: the create methods compare it using
      // String.equals, which is false for a non-String tag and leads to their
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // This missing-tag failure is a plain RuntimeException without the layout name, unlike the
        // IllegalArgumentException for a wrong tag, which names the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split over two methods, 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Number 50 gives (50 − 1) / 50 = 0 and number 51 gives 50 / 50 = 1, so the boundary falls
      // exactly between list_item_alert_2 and list_item_app. Subtracting 1 first is what keeps 50
      // in the first half; dividing 50 by 50 directly would give 1.
      if (methodIndex == 0) {
        return createBindingFirstHalf(bindingComponent, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return createBindingSecondHalf(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layouts and for any index other than 0 or 1. With numbers capped at 91,
    // the index is never more than (91 − 1) / 50 = 1.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It never builds a binding. It returns
   * null for a null or empty array, for an unknown layout, and for a known layout whose first view
   * has a tag. The only other outcome is the RuntimeException when that first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is indexed, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for numbers 1 through 50. Each case accepts one tag string, layout/
   * followed by the layout name and _0, and constructs the class tied to that layout. Any other
   * tag throws IllegalArgumentException with the layout name and the received tag. The method is
   * public, so it can be called directly, but the caller must then have turned the R.layout id
   * into its number first.
   */
  public final ViewDataBinding createBindingFirstHalf(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // A view from activity_load arrives with number 1 and tag layout/activity_load_0 and gets
        // a LoadBinding. With the tag layout/activity_main_0 it would throw instead: the layout id
        // picks the case, and the tag is only checked against it.
        case  LAYOUT_ACTIVITY_LOAD: {
          if ("layout/activity_load_0".equals(tag)) {
            return new LoadBinding(bindingComponent, view);
          }
          // Through getDataBinder a null tag never gets this far. A direct call with a null tag
          // does end here, and the message then reads Received: null.
          throw new IllegalArgumentException("The tag for activity_load is invalid. Received: " + tag);
        }
        // activity_main is bound with MainBindingImpl, while fragment_main (case 27 below) is
        // bound with MainBinding. The two similarly named classes serve different layouts and are
        // not interchangeable.
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding class name need not match the layout name: fragment_alert is built with
        // DialogBindingImpl. When renaming either one, search by the layout constant rather than
        // by the class name.
        case  LAYOUT_FRAGMENT_ALERT: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ALERT_LIST: {
          if ("layout/fragment_alert_list_0".equals(tag)) {
            return new ListTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ALERT_MESSAGE: {
          if ("layout/fragment_alert_message_0".equals(tag)) {
            return new AlertMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ALERT_WEBVIEW: {
          if ("layout/fragment_alert_webview_0".equals(tag)) {
            return new HtmlViewerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_BOOKMARK: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new FragmentBookmarkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CATALOG: {
          if ("layout/fragment_catalog_0".equals(tag)) {
            return new CatalogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CLASSIFICATION: {
          if ("layout/fragment_classification_0".equals(tag)) {
            return new ClassificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_COLOR_PICKER: {
          if ("layout/fragment_color_picker_0".equals(tag)) {
            return new ColorPickerDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_COMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new CommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DICTIONARY: {
          if ("layout/fragment_dictionary_0".equals(tag)) {
            return new DictionaryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dictionary is invalid. Received: " + tag);
        }
        // fragment_download, fragment_download_common, fragment_download_module,
        // fragment_download_original and fragment_download_sound (13 to 17) each have their own
        // binding class. The layout number picks the class and the tag must name the same layout,
        // so a view from one of them cannot be bound as another.
        case  LAYOUT_FRAGMENT_DOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new DownloadBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DOWNLOAD_COMMON: {
          if ("layout/fragment_download_common_0".equals(tag)) {
            return new FragmentDownloadCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DOWNLOAD_MODULE: {
          if ("layout/fragment_download_module_0".equals(tag)) {
            return new DownloadSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DOWNLOAD_ORIGINAL: {
          if ("layout/fragment_download_original_0".equals(tag)) {
            return new DownloadProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_original is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DOWNLOAD_SOUND: {
          if ("layout/fragment_download_sound_0".equals(tag)) {
            return new DownloadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILE_BROWSER: {
          if ("layout/fragment_file_browser_0".equals(tag)) {
            return new FragmentFileBrowserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILE_EXPLORER: {
          if ("layout/fragment_file_explorer_0".equals(tag)) {
            return new ExplorerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_explorer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILE_MANAGER: {
          if ("layout/fragment_file_manager_0".equals(tag)) {
            return new FileManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_GOLDENWORDS: {
          if ("layout/fragment_goldenwords_0".equals(tag)) {
            return new GoldenwordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goldenwords is invalid. Received: " + tag);
        }
        // Numbers 21 to 23 use three different classes for the three goldenwords layouts:
        // GoldenwordsBindingImpl, FragmentGoldenwordsBinding and GoldenwordsBindingImpl2.
        case  LAYOUT_FRAGMENT_GOLDENWORDS_MY: {
          if ("layout/fragment_goldenwords_my_0".equals(tag)) {
            return new FragmentGoldenwordsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goldenwords_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_GOLDENWORDS_RECITE: {
          if ("layout/fragment_goldenwords_recite_0".equals(tag)) {
            return new GoldenwordsBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goldenwords_recite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_HTML: {
          if ("layout/fragment_html_0".equals(tag)) {
            return new FragmentHtmlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_IMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_LOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // Number 27 is the first value declared in the class, but it is handled here like any
        // other. Declaration order has no effect on which switch serves a number.
        case  LAYOUT_FRAGMENT_MAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new NavDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NOTE: {
          if ("layout/fragment_note_0".equals(tag)) {
            return new NoteEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NOTE_LIST: {
          if ("layout/fragment_note_list_0".equals(tag)) {
            return new FragmentNoteListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ORIGINAL: {
          if ("layout/fragment_original_0".equals(tag)) {
            return new FragmentOriginalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_original is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ORIGINAL_RELATED: {
          if ("layout/fragment_original_related_0".equals(tag)) {
            return new OriginalRelatedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_original_related is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PLAN: {
          if ("layout/fragment_plan_0".equals(tag)) {
            return new PlanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PLAN_LIST: {
          if ("layout/fragment_plan_list_0".equals(tag)) {
            return new PlanListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PLAY: {
          if ("layout/fragment_play_0".equals(tag)) {
            return new FragmentPlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_QA: {
          if ("layout/fragment_qa_0".equals(tag)) {
            return new QaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ROOT: {
          if ("layout/fragment_root_0".equals(tag)) {
            return new FragmentRootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SCRIPTURE: {
          if ("layout/fragment_scripture_0".equals(tag)) {
            return new FragmentScriptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scripture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SELECT_BIBLE: {
          if ("layout/fragment_select_bible_0".equals(tag)) {
            return new SelectBibleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_bible is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new SharePageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SMS: {
          if ("layout/fragment_sms_0".equals(tag)) {
            return new FragmentSmsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SPIRITUAL: {
          if ("layout/fragment_spiritual_0".equals(tag)) {
            return new FragmentSpiritualBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spiritual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TRANSFER: {
          if ("layout/fragment_transfer_0".equals(tag)) {
            return new TransferFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TRANSFER_CLIENT: {
          if ("layout/fragment_transfer_client_0".equals(tag)) {
            return new TransferClientBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_client is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TRANSFER_SERVER: {
          if ("layout/fragment_transfer_server_0".equals(tag)) {
            return new TransferServerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_server is invalid. Received: " + tag);
        }
        // fragment_web at 48 is built with WebViewBinding, while fragment_alert_webview at 6 uses
        // HtmlViewerBinding.
        case  LAYOUT_FRAGMENT_WEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // 49 and 50 are the last cases of this switch. A case for 51 or above placed here could
        // never be reached through getDataBinder, which routes those numbers to
        // createBindingSecondHalf.
        case  LAYOUT_LIST_ITEM_ALERT_1: {
          if ("layout/list_item_alert_1_0".equals(tag)) {
            return new SimpleTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_alert_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIST_ITEM_ALERT_2: {
          if ("layout/list_item_alert_2_0".equals(tag)) {
            return new TextLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_alert_2 is invalid. Received: " + tag);
        }
    }
    // Reached only when a direct call passes a number with no case here, such as 51. getDataBinder
    // passes only 1–50, and each of those has a case.
    return null;
  }

  /**
   * Builds the binding for numbers 51 through 91 under the same contract as
   * createBindingFirstHalf. Each case accepts one exact tag and returns a new binding when it
   * matches. A mismatch throws IllegalArgumentException naming the layout, and a number with no
   * case returns null.
   */
  public final ViewDataBinding createBindingSecondHalf(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
                  // list_item_app, number 51, is the first case of this half; (51 − 1) / 50 = 1 is
                  // what routes it here.
                  case  LAYOUT_LIST_ITEM_APP: {
                    if ("layout/list_item_app_0".equals(tag)) {
                      return new ListItemAppBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_app is invalid. Received: " + tag);
                  }
                  // Three dictionary layouts use three separate classes: fragment_dictionary (12)
                  // uses DictionaryFragmentBindingImpl, list_item_dictionary (52) uses
                  // DictionaryItemBinding, and view_original_dict (81) uses DictBindingImpl.
                  case  LAYOUT_LIST_ITEM_DICTIONARY: {
                    if ("layout/list_item_dictionary_0".equals(tag)) {
                      return new DictionaryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dictionary is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_DOWNLOAD_COMMON: {
                    if ("layout/list_item_download_common_0".equals(tag)) {
                      return new DownloadItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_download_common is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_DOWNLOAD_MODULE: {
                    if ("layout/list_item_download_module_0".equals(tag)) {
                      return new ModuleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_download_module is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_EXPLORER: {
                    if ("layout/list_item_explorer_0".equals(tag)) {
                      return new ExplorerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_explorer is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_FILE: {
                    if ("layout/list_item_file_0".equals(tag)) {
                      return new FileItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_file is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_FOLDER: {
                    if ("layout/list_item_folder_0".equals(tag)) {
                      return new FolderItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_folder is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_FOLDER2: {
                    if ("layout/list_item_folder2_0".equals(tag)) {
                      return new ItemFileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_folder2 is invalid. Received: " + tag);
                  }
                  // The tag compared here uses the same histroy spelling as LayoutTags, so a view
                  // tagged layout/list_item_history_0 would throw instead of binding.
                  case  LAYOUT_LIST_ITEM_HISTROY: {
                    if ("layout/list_item_histroy_0".equals(tag)) {
                      return new HistoryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_histroy is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_MYGOLDENWORDS: {
                    if ("layout/list_item_mygoldenwords_0".equals(tag)) {
                      return new ColorItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_mygoldenwords is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_NOTE: {
                    if ("layout/list_item_note_0".equals(tag)) {
                      return new NoteItemBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_note is invalid. Received: " + tag);
                  }
                  // list_item_plan (62) is bound with PlanItemBindingImpl, while
                  // view_plan_detail_item (84) further down uses PlanItemBinding.
                  case  LAYOUT_LIST_ITEM_PLAN: {
                    if ("layout/list_item_plan_0".equals(tag)) {
                      return new PlanItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_plan is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_QASCORE: {
                    if ("layout/list_item_qascore_0".equals(tag)) {
                      return new QaTopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_qascore is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_RANGE: {
                    if ("layout/list_item_range_0".equals(tag)) {
                      return new ListItemRangeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_range is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_SEARCH_HISTORY: {
                    if ("layout/list_item_search_history_0".equals(tag)) {
                      return new SingleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_search_history is invalid. Received: " + tag);
                  }
                  // list_item_search_related is bound with VerseItemBinding, and list_item_verse
                  // (70) with ItemVerseBindingImpl. These layouts are linked to their classes only
                  // through these cases.
                  case  LAYOUT_LIST_ITEM_SEARCH_RELATED: {
                    if ("layout/list_item_search_related_0".equals(tag)) {
                      return new VerseItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_search_related is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_STRONGBIBLE: {
                    if ("layout/list_item_strongbible_0".equals(tag)) {
                      return new BibleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_strongbible is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_TRANSFER: {
                    if ("layout/list_item_transfer_0".equals(tag)) {
                      return new ListItemTransferBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_transfer is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_TRANSLATE: {
                    if ("layout/list_item_translate_0".equals(tag)) {
                      return new WordDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_translate is invalid. Received: " + tag);
                  }
                  case  LAYOUT_LIST_ITEM_VERSE: {
                    if ("layout/list_item_verse_0".equals(tag)) {
                      return new ItemVerseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_verse is invalid. Received: " + tag);
                  }
                  // recycler_item_note (71) uses NoteItemBinding2 and list_item_note (61) uses
                  // NoteItemBinding3. Each note layout needs its own tag to reach its class.
                  case  LAYOUT_RECYCLER_ITEM_NOTE: {
                    if ("layout/recycler_item_note_0".equals(tag)) {
                      return new NoteItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_item_note is invalid. Received: " + tag);
                  }
                  case  LAYOUT_USER_MODIFY_ACCOUNT: {
                    if ("layout/user_modify_account_0".equals(tag)) {
                      return new UserInfoEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_modify_account is invalid. Received: " + tag);
                  }
                  case  LAYOUT_USER_MODIFY_PASSWORD: {
                    if ("layout/user_modify_password_0".equals(tag)) {
                      return new PasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_modify_password is invalid. Received: " + tag);
                  }
                  // view_catalog_book is built with RecyclerViewBinding, whose name refers to a
                  // widget rather than the layout. Case number 74 is the only link between the
                  // two.
                  case  LAYOUT_VIEW_CATALOG_BOOK: {
                    if ("layout/view_catalog_book_0".equals(tag)) {
                      return new RecyclerViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_catalog_book is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_CATALOG_CHAPTER: {
                    if ("layout/view_catalog_chapter_0".equals(tag)) {
                      return new ViewCatalogChapterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_catalog_chapter is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_CATALOG_VERSELIST: {
                    if ("layout/view_catalog_verselist_0".equals(tag)) {
                      return new SelectListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_catalog_verselist is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_COMMENT: {
                    if ("layout/view_comment_0".equals(tag)) {
                      return new ViewCommentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_comment is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_FILE_EXPLORER_LOCAL: {
                    if ("layout/view_file_explorer_local_0".equals(tag)) {
                      return new UploadListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_file_explorer_local is invalid. Received: " + tag);
                  }
                  // view_file_explorer_web is bound with WebdavSettingsBinding and
                  // view_file_explorer_local (78) with UploadListBinding. These pairings exist
                  // only in these cases, so renaming a class means editing the case that
                  // constructs it.
                  case  LAYOUT_VIEW_FILE_EXPLORER_WEB: {
                    if ("layout/view_file_explorer_web_0".equals(tag)) {
                      return new WebdavSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_file_explorer_web is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_NOTE_ALL: {
                    if ("layout/view_note_all_0".equals(tag)) {
                      return new SearchFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_note_all is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_ORIGINAL_DICT: {
                    if ("layout/view_original_dict_0".equals(tag)) {
                      return new DictBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_original_dict is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_ORIGINAL_WORDS: {
                    if ("layout/view_original_words_0".equals(tag)) {
                      return new SplitTranslateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_original_words is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_PLAN_ALL: {
                    if ("layout/view_plan_all_0".equals(tag)) {
                      return new FragmentListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_plan_all is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_PLAN_DETAIL_ITEM: {
                    if ("layout/view_plan_detail_item_0".equals(tag)) {
                      return new PlanItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_plan_detail_item is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_PLAN_MY: {
                    if ("layout/view_plan_my_0".equals(tag)) {
                      return new ViewPlanMyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_plan_my is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_READCONTROL: {
                    if ("layout/view_readcontrol_0".equals(tag)) {
                      return new ReadControlsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_readcontrol is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_SCRIPTURE: {
                    if ("layout/view_scripture_0".equals(tag)) {
                      return new VerseActionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_scripture is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_SELECT_BIBLE_INFO_ITEM: {
                    if ("layout/view_select_bible_info_item_0".equals(tag)) {
                      return new ViewSelectBibleInfoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_select_bible_info_item is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_SELECT_BIBLE_LANG_ITEM: {
                    if ("layout/view_select_bible_lang_item_0".equals(tag)) {
                      return new InfoLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_select_bible_lang_item is invalid. Received: " + tag);
                  }
                  case  LAYOUT_VIEW_SETTINGS_PATH: {
                    if ("layout/view_settings_path_0".equals(tag)) {
                      return new ViewSettingsPathBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_settings_path is invalid. Received: " + tag);
                  }
                  // view_spiritual, number 91, is the last case. It uses HtmlViewerBinding2, a
                  // different class from the HtmlViewerBinding built for fragment_alert_webview at
                  // 6.
                  case  LAYOUT_VIEW_SPIRITUAL: {
                    if ("layout/view_spiritual_0".equals(tag)) {
                      return new HtmlViewerBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_spiritual is invalid. Received: " + tag);
                  }
    }
    // Through getDataBinder this line is not reached, because every number from 51 to 91 has a
    // case. A direct call with any other number returns null here.
    return null;
  }

  /**
   * Reverse of the layout lookup: turns a root view tag such as layout/fragment_main_0 into the
   * R.layout id of fragment_main. It returns 0 for a null tag or for one not in LayoutTags, the
   * same value LAYOUT_IDS gives for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing tag gives null rather than 0. The next line turns
    // that null into 0 before unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = LayoutTags.LAYOUT_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name by numeric id in VariableNames; the parameter serves only as
   * that key. Ids 0, 1 and 2 give _all, model and vm. Any other id gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return VariableNames.VARIABLE_NAMES.get(localizedLayoutId);
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId. Its keys are the same strings the switch
   * cases compare against, and its values are the R.layout ids LAYOUT_IDS uses as keys. A tag read
   * from a view can therefore be passed through getLayoutId and then getDataBinder to reach its
   * binding.
   */
  public static class LayoutTags {
    /**
     * HashMap rounds the capacity of 91 up to a table of 128. That table's resize threshold of 96
     * entries is above the 91 puts below, so filling it never triggers a resize.
     */
    public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(91);

    static {
      // Each key must match the string in its switch case exactly. If a key differs by one
      // character, getLayoutId returns 0 for views with the real tag, while getDataBinder, which
      // starts from the R.layout id, keeps working.
      LAYOUT_TAGS.put("layout/activity_load_0", com.cz.bible2.R.layout.activity_load);
      LAYOUT_TAGS.put("layout/activity_main_0", com.cz.bible2.R.layout.activity_main);
      LAYOUT_TAGS.put("layout/fragment_alert_0", com.cz.bible2.R.layout.fragment_alert);
      LAYOUT_TAGS.put("layout/fragment_alert_list_0", com.cz.bible2.R.layout.fragment_alert_list);
      LAYOUT_TAGS.put("layout/fragment_alert_message_0", com.cz.bible2.R.layout.fragment_alert_message);
      LAYOUT_TAGS.put("layout/fragment_alert_webview_0", com.cz.bible2.R.layout.fragment_alert_webview);
      LAYOUT_TAGS.put("layout/fragment_bookmark_0", com.cz.bible2.R.layout.fragment_bookmark);
      LAYOUT_TAGS.put("layout/fragment_catalog_0", com.cz.bible2.R.layout.fragment_catalog);
      LAYOUT_TAGS.put("layout/fragment_classification_0", com.cz.bible2.R.layout.fragment_classification);
      LAYOUT_TAGS.put("layout/fragment_color_picker_0", com.cz.bible2.R.layout.fragment_color_picker);
      LAYOUT_TAGS.put("layout/fragment_comment_0", com.cz.bible2.R.layout.fragment_comment);
      LAYOUT_TAGS.put("layout/fragment_dictionary_0", com.cz.bible2.R.layout.fragment_dictionary);
      LAYOUT_TAGS.put("layout/fragment_download_0", com.cz.bible2.R.layout.fragment_download);
      LAYOUT_TAGS.put("layout/fragment_download_common_0", com.cz.bible2.R.layout.fragment_download_common);
      LAYOUT_TAGS.put("layout/fragment_download_module_0", com.cz.bible2.R.layout.fragment_download_module);
      LAYOUT_TAGS.put("layout/fragment_download_original_0", com.cz.bible2.R.layout.fragment_download_original);
      LAYOUT_TAGS.put("layout/fragment_download_sound_0", com.cz.bible2.R.layout.fragment_download_sound);
      LAYOUT_TAGS.put("layout/fragment_file_browser_0", com.cz.bible2.R.layout.fragment_file_browser);
      LAYOUT_TAGS.put("layout/fragment_file_explorer_0", com.cz.bible2.R.layout.fragment_file_explorer);
      LAYOUT_TAGS.put("layout/fragment_file_manager_0", com.cz.bible2.R.layout.fragment_file_manager);
      LAYOUT_TAGS.put("layout/fragment_goldenwords_0", com.cz.bible2.R.layout.fragment_goldenwords);
      LAYOUT_TAGS.put("layout/fragment_goldenwords_my_0", com.cz.bible2.R.layout.fragment_goldenwords_my);
      LAYOUT_TAGS.put("layout/fragment_goldenwords_recite_0", com.cz.bible2.R.layout.fragment_goldenwords_recite);
      LAYOUT_TAGS.put("layout/fragment_html_0", com.cz.bible2.R.layout.fragment_html);
      LAYOUT_TAGS.put("layout/fragment_image_0", com.cz.bible2.R.layout.fragment_image);
      LAYOUT_TAGS.put("layout/fragment_login_0", com.cz.bible2.R.layout.fragment_login);
      // getLayoutId("layout/fragment_main_0") returns R.layout.fragment_main, which LAYOUT_IDS
      // then turns into 27.
      LAYOUT_TAGS.put("layout/fragment_main_0", com.cz.bible2.R.layout.fragment_main);
      LAYOUT_TAGS.put("layout/fragment_menu_0", com.cz.bible2.R.layout.fragment_menu);
      LAYOUT_TAGS.put("layout/fragment_note_0", com.cz.bible2.R.layout.fragment_note);
      LAYOUT_TAGS.put("layout/fragment_note_list_0", com.cz.bible2.R.layout.fragment_note_list);
      LAYOUT_TAGS.put("layout/fragment_original_0", com.cz.bible2.R.layout.fragment_original);
      LAYOUT_TAGS.put("layout/fragment_original_related_0", com.cz.bible2.R.layout.fragment_original_related);
      LAYOUT_TAGS.put("layout/fragment_plan_0", com.cz.bible2.R.layout.fragment_plan);
      LAYOUT_TAGS.put("layout/fragment_plan_list_0", com.cz.bible2.R.layout.fragment_plan_list);
      LAYOUT_TAGS.put("layout/fragment_play_0", com.cz.bible2.R.layout.fragment_play);
      LAYOUT_TAGS.put("layout/fragment_qa_0", com.cz.bible2.R.layout.fragment_qa);
      LAYOUT_TAGS.put("layout/fragment_root_0", com.cz.bible2.R.layout.fragment_root);
      LAYOUT_TAGS.put("layout/fragment_scripture_0", com.cz.bible2.R.layout.fragment_scripture);
      LAYOUT_TAGS.put("layout/fragment_search_0", com.cz.bible2.R.layout.fragment_search);
      LAYOUT_TAGS.put("layout/fragment_select_bible_0", com.cz.bible2.R.layout.fragment_select_bible);
      LAYOUT_TAGS.put("layout/fragment_settings_0", com.cz.bible2.R.layout.fragment_settings);
      LAYOUT_TAGS.put("layout/fragment_share_0", com.cz.bible2.R.layout.fragment_share);
      LAYOUT_TAGS.put("layout/fragment_sms_0", com.cz.bible2.R.layout.fragment_sms);
      LAYOUT_TAGS.put("layout/fragment_spiritual_0", com.cz.bible2.R.layout.fragment_spiritual);
      LAYOUT_TAGS.put("layout/fragment_transfer_0", com.cz.bible2.R.layout.fragment_transfer);
      LAYOUT_TAGS.put("layout/fragment_transfer_client_0", com.cz.bible2.R.layout.fragment_transfer_client);
      LAYOUT_TAGS.put("layout/fragment_transfer_server_0", com.cz.bible2.R.layout.fragment_transfer_server);
      LAYOUT_TAGS.put("layout/fragment_web_0", com.cz.bible2.R.layout.fragment_web);
      LAYOUT_TAGS.put("layout/list_item_alert_1_0", com.cz.bible2.R.layout.list_item_alert_1);
      LAYOUT_TAGS.put("layout/list_item_alert_2_0", com.cz.bible2.R.layout.list_item_alert_2);
      LAYOUT_TAGS.put("layout/list_item_app_0", com.cz.bible2.R.layout.list_item_app);
      LAYOUT_TAGS.put("layout/list_item_dictionary_0", com.cz.bible2.R.layout.list_item_dictionary);
      LAYOUT_TAGS.put("layout/list_item_download_common_0", com.cz.bible2.R.layout.list_item_download_common);
      LAYOUT_TAGS.put("layout/list_item_download_module_0", com.cz.bible2.R.layout.list_item_download_module);
      LAYOUT_TAGS.put("layout/list_item_explorer_0", com.cz.bible2.R.layout.list_item_explorer);
      LAYOUT_TAGS.put("layout/list_item_file_0", com.cz.bible2.R.layout.list_item_file);
      LAYOUT_TAGS.put("layout/list_item_folder_0", com.cz.bible2.R.layout.list_item_folder);
      LAYOUT_TAGS.put("layout/list_item_folder2_0", com.cz.bible2.R.layout.list_item_folder2);
      LAYOUT_TAGS.put("layout/list_item_histroy_0", com.cz.bible2.R.layout.list_item_histroy);
      LAYOUT_TAGS.put("layout/list_item_mygoldenwords_0", com.cz.bible2.R.layout.list_item_mygoldenwords);
      LAYOUT_TAGS.put("layout/list_item_note_0", com.cz.bible2.R.layout.list_item_note);
      LAYOUT_TAGS.put("layout/list_item_plan_0", com.cz.bible2.R.layout.list_item_plan);
      LAYOUT_TAGS.put("layout/list_item_qascore_0", com.cz.bible2.R.layout.list_item_qascore);
      LAYOUT_TAGS.put("layout/list_item_range_0", com.cz.bible2.R.layout.list_item_range);
      LAYOUT_TAGS.put("layout/list_item_search_history_0", com.cz.bible2.R.layout.list_item_search_history);
      LAYOUT_TAGS.put("layout/list_item_search_related_0", com.cz.bible2.R.layout.list_item_search_related);
      LAYOUT_TAGS.put("layout/list_item_strongbible_0", com.cz.bible2.R.layout.list_item_strongbible);
      LAYOUT_TAGS.put("layout/list_item_transfer_0", com.cz.bible2.R.layout.list_item_transfer);
      LAYOUT_TAGS.put("layout/list_item_translate_0", com.cz.bible2.R.layout.list_item_translate);
      LAYOUT_TAGS.put("layout/list_item_verse_0", com.cz.bible2.R.layout.list_item_verse);
      LAYOUT_TAGS.put("layout/recycler_item_note_0", com.cz.bible2.R.layout.recycler_item_note);
      LAYOUT_TAGS.put("layout/user_modify_account_0", com.cz.bible2.R.layout.user_modify_account);
      LAYOUT_TAGS.put("layout/user_modify_password_0", com.cz.bible2.R.layout.user_modify_password);
      LAYOUT_TAGS.put("layout/view_catalog_book_0", com.cz.bible2.R.layout.view_catalog_book);
      LAYOUT_TAGS.put("layout/view_catalog_chapter_0", com.cz.bible2.R.layout.view_catalog_chapter);
      LAYOUT_TAGS.put("layout/view_catalog_verselist_0", com.cz.bible2.R.layout.view_catalog_verselist);
      LAYOUT_TAGS.put("layout/view_comment_0", com.cz.bible2.R.layout.view_comment);
      LAYOUT_TAGS.put("layout/view_file_explorer_local_0", com.cz.bible2.R.layout.view_file_explorer_local);
      LAYOUT_TAGS.put("layout/view_file_explorer_web_0", com.cz.bible2.R.layout.view_file_explorer_web);
      LAYOUT_TAGS.put("layout/view_note_all_0", com.cz.bible2.R.layout.view_note_all);
      LAYOUT_TAGS.put("layout/view_original_dict_0", com.cz.bible2.R.layout.view_original_dict);
      LAYOUT_TAGS.put("layout/view_original_words_0", com.cz.bible2.R.layout.view_original_words);
      LAYOUT_TAGS.put("layout/view_plan_all_0", com.cz.bible2.R.layout.view_plan_all);
      LAYOUT_TAGS.put("layout/view_plan_detail_item_0", com.cz.bible2.R.layout.view_plan_detail_item);
      LAYOUT_TAGS.put("layout/view_plan_my_0", com.cz.bible2.R.layout.view_plan_my);
      LAYOUT_TAGS.put("layout/view_readcontrol_0", com.cz.bible2.R.layout.view_readcontrol);
      LAYOUT_TAGS.put("layout/view_scripture_0", com.cz.bible2.R.layout.view_scripture);
      LAYOUT_TAGS.put("layout/view_select_bible_info_item_0", com.cz.bible2.R.layout.view_select_bible_info_item);
      LAYOUT_TAGS.put("layout/view_select_bible_lang_item_0", com.cz.bible2.R.layout.view_select_bible_lang_item);
      LAYOUT_TAGS.put("layout/view_settings_path_0", com.cz.bible2.R.layout.view_settings_path);
      // Last entry, for view_spiritual. Only the R.layout id is stored here, not the number 91, so
      // this table does not depend on the dense numbering or on the split into two switches.
      LAYOUT_TAGS.put("layout/view_spiritual_0", com.cz.bible2.R.layout.view_spiritual);
    }
  }

  /**
   * Holds the binding variable names read by convertBrIdToString, keyed by integer ids starting at
   * 0.
   */
  public static class VariableNames {
    /**
     * The initial capacity of 3 matches the three entries below.
     */
    public static final SparseArray<String> VARIABLE_NAMES = new SparseArray<String>(3);

    static {
      // convertBrIdToString returns whatever string is stored under the id it receives, without
      // checking that the id stands for the same variable anywhere else.
      VARIABLE_NAMES.put(0, "_all");
      // Ids 1 and 2 name the variables model and vm. An id of 3 or more finds nothing and yields
      // null.
      VARIABLE_NAMES.put(1, "model");
      VARIABLE_NAMES.put(2, "vm");
    }
  }
}
