/*
 * Declares PlanViewModel, extending BaseViewModel and defining no fields or methods.
 */
package com.cz.bible2.ui.plan

import com.cz.base.BaseViewModel

class PlanViewModel:BaseViewModel()
