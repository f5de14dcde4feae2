/*
 * Defines the distinct integer view type codes for search result rows.
 */
@file:JvmName("SearchResultViewModelKt")

package com.bravenix.mail.search.fragment.view

const val GROUP_VIEW_TYPE = 0
const val LETTER_VIEW_TYPE = 1
const val COUNT_VIEW_TYPE = 2
