package com.belredex.allysian.data.api.models;

public class VerifyEmailResponse extends StatusResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String email;
        private boolean email_verified;
        private String user_status;

        public String getEmail() {
            return email;
        }

        public boolean isEmailVerified() {
            return email_verified;
        }

        public String getUserStatus() {
            return user_status;
        }
    }
}
