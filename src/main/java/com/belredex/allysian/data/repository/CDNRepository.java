package com.belredex.allysian.data.repository;

/**
 * Holds the white-label CDN base URL that image URLs are built on.
 */
public class CDNRepository {

    private static CDNRepository instance;
    private String cdnUrl;

    private CDNRepository() {
    }

    public static synchronized CDNRepository getInstance() {
        if (instance == null) {
            instance = new CDNRepository();
        }
        return instance;
    }

    public String getCDNurl() {
        return cdnUrl;
    }

    public void setCDNurl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }
}
