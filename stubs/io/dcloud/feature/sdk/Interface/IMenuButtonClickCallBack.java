// Stand-in for DCloud's IMenuButtonClickCallBack (io.dcloud.feature.sdk.Interface): a tap on a
// mini program's menu.
package io.dcloud.feature.sdk.Interface;

public interface IMenuButtonClickCallBack {
    void onClick(String appId, String menuType);
}
