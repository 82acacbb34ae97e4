/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.base.UpdateChecker), not served here: is it newer? */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateChecker {
    boolean check(Update update) throws Exception;
}
