/*
 * Frame sink with a stop check, implemented by the activity's api field.
 */
package com.fenretix.sensebelt;

import com.sensetime.belt.Frame;

interface EhkBaltIdsApi {

    boolean isFinishing();

    void onInputFrame(byte[] dataSource, Frame frame);

}
