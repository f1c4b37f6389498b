package com.belredex.allysian.data.api.models;

public class AddContactResponse {
}
