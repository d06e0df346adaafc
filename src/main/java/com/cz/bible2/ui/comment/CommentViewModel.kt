/*
 * Empty BaseViewModel subclass that adds no state or behavior of its own.
 */
package com.cz.bible2.ui.comment

import com.cz.base.BaseViewModel

class CommentViewModel : BaseViewModel(){

}
