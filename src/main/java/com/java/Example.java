package com.java;

import com.java.objects.ResultDetails;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

/**
 * Runs one keyword the way a caller of this module does: main(url, keyword[, objectName, data]).
 */
public class Example {
	
	public static void main(String[] args) {
		WebDriver driver=new HtmlUnitDriver(true);
		driver.get(args[0]);
		ResultDetails result=new AppTestType(new TestType()).performAction(driver, args.length>2 ? args[2] : "", args.length>3 ? args[3] : "", args[1], "");
		System.out.println(result.getFlag()+" "+result.getErrorMessage());
		driver.quit();
	}
}
