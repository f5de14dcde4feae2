/*
 * Combines two DataInfo lists into one new list, keeping the first list's items first.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.remote.models.mail.DataInfo

import io.reactivex.functions.BiFunction

object ConcatDataInfoLists : BiFunction<List<DataInfo>, List<DataInfo>, List<DataInfo>> {
    override fun apply(list1: List<DataInfo>, list2: List<DataInfo>) = list1 + list2
}
