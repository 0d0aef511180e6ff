/*
 * Provider contract with a single method that returns the server string.
 */
package com.norsarix.mvp.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRouter extends IProvider {


    String getConfigServer();


}
