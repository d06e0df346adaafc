/*
 * Declares NoteListViewModel with no members, relying entirely on BaseViewModel behavior.
 */
package com.cz.bible2.ui.note

import com.cz.base.BaseViewModel

class NoteListViewModel:BaseViewModel()
