/*
 * Tests AppTestType.performAction against the SubmissionSite server, which is started once per
 * class in its own JVM on a free local port. Most tests load a page with run, check the returned
 * flag, then read the submissions table with listed. The site keeps its data in memory across the
 * whole class.
 */
package com.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.java.objects.ResultDetails;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

public class AppTestTypeTest {
	
	static Process site;
	static String url;
	
	@BeforeClass
	public static void startSite() throws Exception {
		int port;
		// Port 0 lets the OS pick a free port; the socket closes on leaving the try so the site
		// can bind that port.
		try(ServerSocket free=new ServerSocket(0)) {
			port=free.getLocalPort();
		}
		// The site's source file is run by the java launcher, so the path resolves from the
		// working directory.
		site=new ProcessBuilder("java", "stubs/SubmissionSite.java", String.valueOf(port)).inheritIO().start();
		url="http://127.0.0.1:"+port+"/";
		// Retries every 200 ms until the site accepts a connection; if the child process has
		// exited, the error is rethrown instead of looping forever.
		while(true) {
			try(Socket answer=new Socket("127.0.0.1", port)) {
				break;
			}catch(Exception e) {
				if(!site.isAlive()) throw e;
				Thread.sleep(200);
			}
		}
	}
	
	@AfterClass
	public static void stopSite() {
		site.destroy();
	}
	
	/**
	 * Loads the page first, because performAction acts on whatever page the driver is showing.
	 */
	static ResultDetails run(String keyword, String page, String objectName, String data, WebDriver driver) {
		driver.get(url+page);
		return new AppTestType(new TestType()).performAction(driver, objectName, data, keyword, "");
	}
	
	static String listed(WebDriver driver, int column) {
		driver.get(url+"submissions");
		// Column 1 holds the confirmed file name and column 2 the co-authors joined by ", ".
		return driver.findElement(By.xpath("//tbody/tr[1]/td["+column+"]")).getText();
	}
	
	@Test
	public void unknownOrNullKeywordLeavesItsMessage() {
		AppTestType app=new AppTestType(new TestType());
		WebDriver driver=new HtmlUnitDriver(true);
		driver.get(url+"update");
		assertTrue(app.performAction(driver, "//div/input", "a.doc", "UploadFile", "").getFlag());
		// A keyword outside AppTestType's set fails with an exact message, spacing included.
		ResultDetails failed=app.performAction(null, "", "", "login", "");
		assertFalse(failed.getFlag());
		assertEquals(" Unable to fine keyword loginin AppTestType", failed.getErrorMessage());
		assertEquals(" Exception in executing the action null", app.performAction(null, "", "", null, "").getErrorMessage());
		driver.quit();
	}
	
	@Test
	public void authAttachesTheFile() {
		WebDriver driver=new HtmlUnitDriver(true);
		assertTrue(run("auth", "", "", "", driver).getFlag());
		assertEquals("611309035Abstract00054.doc", listed(driver, 1));
		driver.quit();
	}
	
	@Test
	public void draganddropSwapsTheCoAuthors() {
		WebDriver driver=new HtmlUnitDriver(true);
		// Reads the current order rather than assuming it, since other tests may already have
		// changed the shared site.
		String[] before=listed(driver, 2).split(", ");
		assertTrue(run("draganddrop", "", "", "", driver).getFlag());
		assertEquals(before[1]+", "+before[0], listed(driver, 2));
		driver.quit();
	}
	
	@Test
	public void uploadfileTypesThePathIntoTheFoundInput() {
		WebDriver driver=new HtmlUnitDriver(true);
		assertTrue(run("UploadFile", "update", "//div/input[@type='file']", "abstract.doc", driver).getFlag());
		assertTrue(driver.findElement(By.xpath("//div/input[@type='file']")).getAttribute("value").endsWith("abstract.doc"));
		// An XPath that matches no element makes the keyword return false.
		assertFalse(run("UploadFile", "update", "//div/input[@id='none']", "abstract.doc", driver).getFlag());
		driver.quit();
	}
}
