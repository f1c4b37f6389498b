/*
 * Lists post content kinds, each tied to a numeric code string that toString returns in place of
 * the constant name.
 */
package com.belredex.allysian.data.enums;

public enum PostContentType{

    TEXT("0"),
    IMAGE("1"),
    MP3("2"),
    VIDEO("3"),
    PDF("9"),
    HTML_TEXT("10"),
    CTA("11"),
    VIMEO("31"),
    S3VIDEO("32");

    private String values;

    PostContentType(String values){
        this.values = values;
    }

    public String toString(){
        return values;
    }
}
