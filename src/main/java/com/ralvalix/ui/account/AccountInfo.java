/*
 * Plain holder for one saved account's user name and password.
 */
package com.ralvalix.ui.account;

public class AccountInfo {  
	//账户
    public  String userName;  
    //密码
    public  String password;  
}
