/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.base.UpdateParser), not served here: reads the check response. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String response) throws Exception;
}
