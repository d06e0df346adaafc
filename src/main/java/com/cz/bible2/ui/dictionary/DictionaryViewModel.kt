/*
 * An empty BaseViewModel subclass; nothing beyond the inherited behavior exists here.
 */
package com.cz.bible2.ui.dictionary

import com.cz.base.BaseViewModel

class DictionaryViewModel : BaseViewModel(){

}
