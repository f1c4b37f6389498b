package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;

/**
 * Comment events of a post detail screen.
 */
public interface PostDetailListener {
    void onDeleteCommentEvent(DeleteCommentEvent event);

    void onEditCommentEvent(EditCommentEvent event);

    void onHideUserContent(String userId);
}
