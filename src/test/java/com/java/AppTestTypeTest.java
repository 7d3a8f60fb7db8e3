package com.java;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppTestTypeTest {
	
	@Test
	public void unknownOrNullKeywordLeavesItsMessage() {
		AppTestType app=new AppTestType(new TestType());
		assertEquals(" Unable to fine keyword loginin AppTestType", app.performAction(null, "", "", "login", "").getErrorMessage());
		assertEquals(" Exception in executing the action null", app.performAction(null, "", "", null, "").getErrorMessage());
	}
}
