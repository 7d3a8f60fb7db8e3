/*
 * Runs app-specific test keywords in a Selenium browser session and reports each outcome as a
 * ResultDetails. performAction turns the keyword text into an enum constant and hands off to one
 * of three handlers. Each handler builds and returns its own result: the flag is true with a
 * success message when every step completes, and false with the exception message when any step
 * throws. The auth and draganddrop handlers follow fixed page flows and pause with fixed sleeps
 * between steps. The uploadfile handler uses the caller's locator and data.
 */
package com.java;

import com.java.objects.ResultDetails;

import java.util.HashMap;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

public class AppTestType {
	
	public HashMap<String, String> TBLsrc=new HashMap<String, String>(); 
	
	TestType tt;
	
	/**
	 * Keywords match these names after being upper-cased, so a new constant also needs its own
	 * case in the switch below.
	 */
	public enum AppKeyWords{
		AUTH,
		DRAGANDDROP , UPLOADFILE
	}
	
	public AppTestType(TestType tt) {
		
		this.tt=tt;
		
	}
	
	/**
	 * Replaced on every performAction call, so it only ever holds the most recent outcome.
	 */
	public ResultDetails resultDetails=new ResultDetails();
	
	static int noofrep=0;	
	static int TBLsrcsize=0;
	
	public ResultDetails performAction(WebDriver driver, String objectName,String data,String keyword, String expectedResult) {
		try {
			resultDetails=new ResultDetails();
			// valueOf throws IllegalArgumentException for a name with no constant, which the first
			// handler below catches; "uploadFile" maps to UPLOADFILE, but "upload" does not match.
			// A null keyword throws NullPointerException at toUpperCase and ends in the general
			// handler instead.
			AppKeyWords appkeyword=AppKeyWords.valueOf(keyword.toUpperCase());
			// The handlers catch their own exceptions, so any handler failure arrives here as a
			// result with its flag set to false, not as an exception.
			switch(appkeyword){
				case AUTH:
					resultDetails=auth(driver, objectName, data);
					break;
				case DRAGANDDROP:
					resultDetails=draganddrop(driver, objectName, data);
					break;
				case UPLOADFILE:
					resultDetails=uploadfile(driver, objectName, data);
					break;
			}
		}catch(IllegalArgumentException e) {
			resultDetails.setErrorMessage(" Unable to fine keyword "+keyword+"in AppTestType");
			System.out.println(e.getMessage());
		}
		catch(Exception e) {
			resultDetails.setErrorMessage(" Exception in executing the action "+keyword);
			System.out.println(e.getMessage());
		}
		// On failure only the message is set, on a fresh result, so its flag is false.
		return resultDetails;
	}

	/**
	 * Ignores objectName and data and walks a fixed flow: log in, open submissions, edit the first
	 * entry, attach a file, preview and confirm. The sleeps give each page time to load before the
	 * next lookup.
	 */
	public ResultDetails auth(WebDriver driver, String objectName , String data) {
		ResultDetails RD=new ResultDetails();
		try {
			System.out.println("Executing auth method");
			Thread.sleep(5000);
			driver.findElement(By.xpath("//input[@id='LoginForm_username']")).sendKeys("user@demo.example");
			driver.findElement(By.xpath("//input[@id='LoginForm_password']")).sendKeys("<PASSWORD>");
			driver.findElement(By.xpath("//button[@name='yt0']")).click();
			Thread.sleep(5000);
			driver.findElement(By.xpath("//div[@id='collapse_0']/ul/li[@class='submissions']/a")).click();
			Thread.sleep(5000);
			driver.findElement(By.xpath("//td[@class='button-column']/div/a[@class='btn btn-small update']")).click();
			Thread.sleep(2000);
			driver.findElement(By.xpath("//div/input[@type='file']")).sendKeys("D:\\Bkup\\BackUp\\BackUp\\Projects\\SampleProject\\SampleSubmissions\\Sample-Abstracts\\611309035Abstract00054.doc");
			Thread.sleep(3000);
			driver.findElement(By.xpath("//button[@id='preview_submission']")).click();
			Thread.sleep(10000);
			driver.findElement(By.xpath("//div[@id='cboxContent']/div/div[2]/a[1]")).click();
			Thread.sleep(10000);
			RD.setFlag(true);
			RD.setErrorMessage("Authentication passed");
		}catch(Exception e) {
			RD.setFlag(false);
			RD.setErrorMessage(e.getMessage());
		}
		return RD;
	}
	
	/**
	 * Ignores objectName and data, and gives the same success message as auth.
	 */
	public ResultDetails draganddrop(WebDriver driver, String objectName , String data) {
		ResultDetails RD=new ResultDetails();
		try {
			System.out.println("Executing draganddrop method");
			Thread.sleep(10000);
			driver.findElement(By.xpath("//input[@id='LoginForm_username']")).sendKeys("admin@demo.example");
			driver.findElement(By.xpath("//input[@id='LoginForm_password']")).sendKeys("<PASSWORD>");
			driver.findElement(By.xpath("//button[@name='yt0']")).click();
			Thread.sleep(10000);
			driver.findElement(By.xpath("//div[@id='collapse_0']/ul/li[@class='submissions']/a")).click();
			Thread.sleep(10000);
			driver.findElement(By.xpath("//div[@id='submission-abstract-grid']/table/tbody/tr[1]/td[10]/div/a[@class='btn btn-small update']")).click();			
			Thread.sleep(10000);
			// The XPath has no row index, and findElement returns the first match, so the first
			// row is dragged onto the second.
			WebElement source = driver.findElement(By.xpath("//div[@class='co_authors ']/div/table/tbody[@class='ui-sortable']/tr"));
			WebElement target = driver.findElement(By.xpath("//div[@class='co_authors ']/div/table/tbody[@class='ui-sortable']/tr[2]"));			
			Actions act = new Actions(driver);			
			// build() composes the press, move and release into one action, and perform() sends
			// it; without perform() nothing happens in the browser.
			act.clickAndHold(source).moveToElement(target).release(target).build().perform();
			Thread.sleep(10000);
			driver.findElement(By.xpath("//button[@id='preview_submission']")).click();
			Thread.sleep(10000);
			driver.findElement(By.xpath("//div[@id='cboxContent']/div/div[2]/a[1]")).click();
			Thread.sleep(10000);
			RD.setFlag(true);
			RD.setErrorMessage("Authentication passed");
		}catch(Exception e) {
			RD.setFlag(false);
			RD.setErrorMessage(e.getMessage());
		}
		return RD;
	}
	
	public ResultDetails uploadfile(WebDriver driver, String objectName , String data) {
		ResultDetails RD=new ResultDetails();
		try {
			System.out.println("Executing uploadfile method");
			// objectName must be an XPath to a file input. Typing a local path into it selects
			// that file without a file dialog, for example sending "C:\\docs\\a.doc" to
			// "//input[@type='file']".
			driver.findElement(By.xpath(objectName)).sendKeys(data);
			RD.setFlag(true);
			RD.setErrorMessage("File uploaded");
		}catch(Exception e) {
			RD.setFlag(false);
			RD.setErrorMessage(e.getMessage());
		}
		return RD;
	}
}
