package com.bravenix.mail.search.fragment.view

/**
 * Header of one account's results in the search list.
 */
data class Group(val email: String)
