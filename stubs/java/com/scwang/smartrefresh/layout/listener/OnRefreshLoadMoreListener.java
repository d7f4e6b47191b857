// Stand-in for SmartRefreshLayout 1.x's combined listener (com.scwang.smartrefresh.layout.listener).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
