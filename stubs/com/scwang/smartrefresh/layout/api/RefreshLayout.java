// Stand-in for SmartRefreshLayout 1.x RefreshLayout (not served): the 2.0.5 kernel's RefreshLayout under the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
