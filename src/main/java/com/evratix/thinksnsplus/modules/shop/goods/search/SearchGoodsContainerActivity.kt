/*
 * Hosts a GoodsListFragment of type TYPE_NO_REFRESH in fl_goods_list. When the keyboard's search
 * action fires, it passes the trimmed search text to that fragment's doSearch.
 */
package com.evratix.thinksnsplus.modules.shop.goods.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment

/**
 * @Describe 搜索商品：输入关键字，按键盘上的搜索后列出标题含关键字的商品
 */
class SearchGoodsContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods)
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, so no duplicate is stacked.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, so findFragmentById can find it when
            // a search is made.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_goods_list, GoodsListFragment.newInstance(type = GoodsListFragment.TYPE_NO_REFRESH))
                    .commitNow()
        }
        val search = findViewById<EditText>(R.id.et_search)
        // The lookup happens on each search, so the restored fragment is used after a recreation.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (supportFragmentManager.findFragmentById(R.id.fl_goods_list) as GoodsListFragment).doSearch(search.text.toString().trim())
            }
            // Returns true only for the search action, consuming it; other actions go on to
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }
}
