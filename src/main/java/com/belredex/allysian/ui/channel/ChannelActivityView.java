/*
 * Callbacks through which the channel presenter pushes a branding color string and won badges to
 * the screen.
 */
package com.belredex.allysian.ui.channel;

import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

interface ChannelActivityView {
    void renderBrandingColor(String value);

    void renderWinBadge(List<WinBadge> winBadgeList);
}
