/*
 * Callbacks the session module uses to reach its host: sending packets and expanding or collapsing
 * the input panel.
 */
package com.nortanex.nb350.uikit.session.model;

import com.nortanex.nb350.imsdk.packet.Packet;

/**
 * 该接口为模块和外部交互接口。
 */
public interface ModuleProxy {
    boolean sendMessage(Packet msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();
}
