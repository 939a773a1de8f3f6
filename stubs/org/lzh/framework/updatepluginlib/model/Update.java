// Stand-in for UpdatePlugin's Update (org.lzh.framework.updatepluginlib.model): a newer version
// found by a check. The stand-in check never finds one.
package org.lzh.framework.updatepluginlib.model;

public class Update {
}
