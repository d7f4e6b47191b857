/*
 * Pairs a list of pinned dynamics with the regular list; either may be null.
 */
package com.evratix.thinksnsplus.data.beans

data class PinnedDynamicBean(
    var pinneds: List<DynamicDetailBean>?,
	var list: List<DynamicDetailBean>?
)
