package com.belredex.allysian.data.entities;

import java.io.Serializable;

/**
 * A user in a chat contact picker with its selection state; travels in bundles as Serializable.
 */
public class ChatContactItem implements Serializable {
    public UserEntity user;
    public boolean isSelected;
}
