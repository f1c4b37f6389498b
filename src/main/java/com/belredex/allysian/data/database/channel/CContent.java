package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A content row of a channel post, linked through the "post" column that CPost.content() reads.
 */
@Table(name = "CContents")
public class CContent extends Model {
    @Column(name = "post", onDelete = Column.ForeignKeyAction.CASCADE)
    public CPost CPost;

    public CContent() {
        super();
    }
}
