package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A comment author row, linked through the "CComment" column that CComment.users() reads.
 */
@Table(name = "CUsers")
public class CUser extends Model {
    @Column(name = "CComment", onDelete = Column.ForeignKeyAction.CASCADE)
    public CComment CComment;

    public CUser() {
        super();
    }
}
