package com.cyledor.common;

public interface Configuration {

	public static final String PUNCHBOX_ID = "YOUR_PUNCHBOX_ID";  // replace with your PunchBox app id
	public static final String PUNCHBOX_SECRET = "YOUR_PUNCHBOX_SECRET";  // replace with your PunchBox app secret
}
