/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.base.UpdateStrategy), not served here: how to offer an update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
