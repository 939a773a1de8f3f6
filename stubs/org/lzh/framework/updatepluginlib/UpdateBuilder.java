// Stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib), which no registry
// serves. No update service is built in: a check starts and ends at once with an error saying so.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;

public class UpdateBuilder {
    private UpdateCheckCB checkCB;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder checkCB(UpdateCheckCB checkCB) {
        this.checkCB = checkCB;
        return this;
    }

    public void check() {
        if (checkCB != null) {
            checkCB.onCheckStart();
            checkCB.onCheckError(new IllegalStateException("The update service is absent in this build"));
        }
    }
}
