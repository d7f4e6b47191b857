package com.evratix.thinksnsplus.modules.search

/**
 * A tap on an entry of the search history.
 */
interface IHistoryCententClickListener {
    fun onContentClick(content: String?)
}
