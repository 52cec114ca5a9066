/*
 * Runs TabMenu as a browser joins it: the test is the applet's stub and context, hands out the
 * page's parameters from a map, and records the links and status messages the applet sends.
 * Every copy here is unregistered; no passing registration code exists.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TabMenuTest implements AppletStub, AppletContext
{
	Map<String, String> params = new HashMap<String, String>();
	/**
	 * Each showDocument call appends one entry, so tests can check both which links were opened
	 * and in what order.
	 */
	List<String> shown = new ArrayList<String>(); //"url target" per showDocument
	/**
	 * Holds only the latest showStatus text and stays null until the applet sends its first
	 * message.
	 */
	String status;
	/**
	 * The page serves as the document base and the applet folder as the code base; the tests
	 * expect relative links under the code base unless docRelative is true.
	 */
	URL page, code;
	/**
	 * The frame hosts the applet so that it has a native peer; tearDown disposes it after each
	 * test.
	 */
	Frame frame = new Frame();

	@Before
	public void setUp() throws Exception
	{
		page = new URL("http://localhost/site/menu.html");
		code = new URL("http://localhost/applet/");
		params.put("numTabs", "2");
		params.put("tabLabels", "Products,Services");
		params.put("fontSize", "12");
		params.put("buttonWidth", "60");
		params.put("docRelative", "false");
		// Parameters are filled in for tabs 1 to 4 even though numTabs is 2, so the four-tab test
		// only has to change numTabs and tabLabels.
		for(int tab = 1; tab <= 4; tab++)
		{
			params.put("numButtons" + tab, "2");
			params.put("labelButtons" + tab, "Home,News");
			// Each tab's target is named after its number, which lets link assertions show which
			// tab's frame a link opened in.
			params.put("targetButtons" + tab, "frame" + tab);
			params.put("linkButtons" + tab, "home" + tab + ".html,news" + tab + ".html");
			params.put("gifButtons" + tab, "home.gif,news.gif");
		}
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	// Makes the applet displayable first, as a browser does, since init calls createImage.
	TabMenu start(int width)
	{
		TabMenu menu = new TabMenu();

		// The steps run in order: add, size, create the peer, then set the stub, so that init can
		// already read its parameters from the map.
		frame.add(menu);
		menu.setSize(width, 90);
		frame.addNotify();
		menu.setStub(this);
		menu.init();
		// One paint into a throwaway image of the same size means each test starts after a first
		// paint, as it would in a browser.
		menu.paint(new BufferedImage(width, 90, BufferedImage.TYPE_INT_RGB).getGraphics());
		return(menu);
	}

	void mouse(TabMenu menu, int id, int x, int y)
	{
		// The event has a click count of 1 and no modifiers, and dispatchEvent handles it on the
		// calling thread, so the next assertion sees its effect.
		menu.dispatchEvent(new MouseEvent(menu, id, 0, 0, x, y, 1, false));
	}

	// Left edge of tab i as paint draws it.
	int tabX(TabMenu menu, int i)
	{
		int x = menu.leadingTab;

		for(int t = 0; t < i; t++)
		{
			// Each tab before i moves the start by its width minus the shared overlap; with widths
			// 50 and 60 and an overlap of 4, tab 2 starts at leadingTab + 46 + 56.
			x += menu.tabWidth[t] - menu.overlap;
		}
		return(x);
	}

	// Counts the pixels of one colour in a band of rows of what paint put on the screen.
	int pixels(TabMenu menu, Color color, int top, int bottom)
	{
		BufferedImage screen = new BufferedImage(400, 90, BufferedImage.TYPE_INT_RGB);
		int count = 0;

		menu.paint(screen.getGraphics());
		for(int y = top; y < bottom; y++)
		{
			for(int x = 0; x < 400; x++)
			{
				// Only the low 24 bits are compared, which drops the alpha byte so that opaque
				// pixels match the colour exactly.
				count += (screen.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF) ? 1 : 0;
			}
		}
		return(count);
	}

	@Test
	public void menuIsBuiltFromParametersWithExtraTabAndBadge()
	{
		TabMenu menu = start(400);

		assertFalse(menu.error);
		// Two tabs are configured but three are expected, because the applet adds a tab of its
		// own.
		assertEquals(3, menu.numTabs);
		assertEquals(TabMenu.NAME, menu.tabLabels[2]);
		assertEquals(1, menu.numButtons[2]);
		assertEquals("news.gif", menu.buttonGifs[0][1]);
		// A point inside the badge, clear of its text.
		int rgb = ((BufferedImage)menu.bufImage).getRGB(400 - 2 - 7, menu.tabHeight + 2 + 15);
		assertEquals(Color.yellow.getRGB() & 0xFFFFFF, rgb & 0xFFFFFF);
	}

	@Test
	public void clickOnTabSelectsItAndHoverNamesIt()
	{
		TabMenu menu = start(400);

		// buttonDown is set first so that the test can see the tab press change it.
		menu.buttonDown = 1;
		mouse(menu, MouseEvent.MOUSE_PRESSED, tabX(menu, 1) + 3, 5);
		assertEquals(1, menu.selectedTab);
		assertEquals(9999, menu.buttonDown);
		mouse(menu, MouseEvent.MOUSE_MOVED, tabX(menu, 0) + 3, 5);
		assertEquals("Switch to the Products Tab...", status);
		assertTrue(shown.isEmpty());
	}

	@Test
	public void clickOnButtonOpensLinkInTabsFrame()
	{
		params.put("linkButtons1", "http://example.org/home.html,news1.html");
		TabMenu menu = start(400);

		// With 60-pixel buttons, x 65 falls on the second button of tab 1, so its relative link
		// opens under the code base in frame1.
		mouse(menu, MouseEvent.MOUSE_PRESSED, 65, menu.tabHeight + 10);
		assertEquals(List.of("http://localhost/applet/news1.html frame1"), shown);
		assertEquals(1, menu.buttonDown);
		// An absolute link is not put under the code base.
		mouse(menu, MouseEvent.MOUSE_PRESSED, 5, menu.tabHeight + 10);
		assertEquals("http://example.org/home.html frame1", shown.get(1));
		mouse(menu, MouseEvent.MOUSE_MOVED, 5, menu.tabHeight + 10);
		assertEquals("Jump to Home...", status);
	}

	@Test
	public void docRelativeLinkResolvesAgainstPage()
	{
		params.put("docRelative", "true");
		TabMenu menu = start(400);

		mouse(menu, MouseEvent.MOUSE_PRESSED, 5, menu.tabHeight + 10);
		// With docRelative set, the same relative link resolves against the page's folder instead.
		assertEquals(List.of("http://localhost/site/home1.html frame1"), shown);
	}

	@Test
	public void clickInsideOverlappedTabSelectsTabAsDrawn()
	{
		params.put("numTabs", "4");
		params.put("tabLabels", "Products,Services,Downloads,Contact");
		TabMenu menu = start(300);

		assertTrue(menu.overlap > 0);
		// One pixel inside tab 3's left edge also lies within tab 2's width, because the tabs
		// overlap; the expected selection is tab 3.
		mouse(menu, MouseEvent.MOUSE_PRESSED, tabX(menu, 3) + 1, 5);
		assertEquals(3, menu.selectedTab);
		mouse(menu, MouseEvent.MOUSE_MOVED, tabX(menu, 3) + 1, 5);
		assertEquals("Switch to the Contact Tab...", status);
	}

	@Test
	public void unregisteredBadgeExtraTabAndFreeAreasOpenHomepage()
	{
		TabMenu menu = start(400);
		String home = menu.UMhome + " _blank";

		mouse(menu, MouseEvent.MOUSE_PRESSED, 380, menu.tabHeight + 10);
		// x 120 is the first pixel past the two 60-pixel buttons.
		mouse(menu, MouseEvent.MOUSE_PRESSED, 120, menu.tabHeight + 10);
		// tabX for index 3 points past the last of the three tabs, into free space, while index 2
		// is the added tab.
		mouse(menu, MouseEvent.MOUSE_PRESSED, tabX(menu, 3) + 5, 5);
		mouse(menu, MouseEvent.MOUSE_PRESSED, tabX(menu, 2) + 3, 5);
		mouse(menu, MouseEvent.MOUSE_PRESSED, 5, menu.tabHeight + 10);
		// The five presses above are expected to produce four entries, each opening the homepage
		// in a new window.
		assertEquals(List.of(home, home, home, home), shown);
		mouse(menu, MouseEvent.MOUSE_MOVED, 380, menu.tabHeight + 10);
		assertEquals("Jump to the " + TabMenu.NAME + " homepage!", status);
		// The selection is reset so that the hover at x 120 is measured against tab 1's two
		// buttons, whatever the earlier presses selected.
		menu.selectedTab = 0;
		mouse(menu, MouseEvent.MOUSE_MOVED, 120, menu.tabHeight + 10);
		assertEquals("Jump to the " + TabMenu.NAME + " homepage!", status);
	}

	@Test
	public void missingParameterShowsMessageAndIgnoresClicks()
	{
		params.remove("numButtons2");
		TabMenu menu = start(400);

		assertTrue(menu.error);
		// Rows 2 to 13 must contain black message text, and no pixel may be in the tab colour.
		assertTrue(pixels(menu, Color.black, 2, 13) > 0);
		assertEquals(0, pixels(menu, menu.tabColor, 0, 90));
		mouse(menu, MouseEvent.MOUSE_PRESSED, 5, 60);
		assertTrue(shown.isEmpty());
	}

	@Test
	public void regCodeThatIsNoUrlIsAnError()
	{
		// A regCode that is not a URL leaves the registration fields unset.
		params.put("regCode", "abcdef");
		TabMenu menu = start(400);

		assertTrue(menu.error);
		assertNull(menu.regdURL);
		assertFalse(menu.regd);
	}

	@Test
	public void infoShowsDiagnosticsInsteadOfMenu()
	{
		params.put("info", "yes");
		TabMenu menu = start(400);

		assertTrue(menu.error);
		// Five lines 12 pixels apart, the last with its baseline at 60.
		assertTrue(pixels(menu, Color.black, 50, 61) > 0);
		assertEquals(0, pixels(menu, menu.tabColor, 0, 90));
	}

	@Test
	public void parseDataSplitsOnCommasKeepingEmptyPieces()
	{
		TabMenu menu = new TabMenu();

		// An empty piece between two commas is kept, and the caller's array sets how many pieces
		// are read; the int overload parses each piece as a number.
		assertArrayEquals(new String[] {"a", "", "b"}, menu.parseData("a,,b", new String[3]));
		assertArrayEquals(new int[] {191, 0, 255}, menu.parseData("191,0,255", new int[3]));
	}

	// The browser's part.
	public boolean isActive()
	{
		return(true);
	}

	public URL getDocumentBase()
	{
		return(page);
	}

	public URL getCodeBase()
	{
		return(code);
	}

	public String getParameter(String name)
	{
		// A name missing from the map returns null, which is how the missing-parameter test
		// reaches the applet.
		return(params.get(name));
	}

	public AppletContext getAppletContext()
	{
		// The test acts as its own context, so links and status messages end up in its fields.
		return(this);
	}

	public void appletResize(int width, int height)
	{
	}

	public AudioClip getAudioClip(URL url)
	{
		return(null);
	}

	// Nothing is fetched: every image is a small blank one.
	public Image getImage(URL url)
	{
		return(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
	}

	public Applet getApplet(String name)
	{
		return(null);
	}

	public Enumeration<Applet> getApplets()
	{
		return(Collections.emptyEnumeration());
	}

	public void showDocument(URL url)
	{
		// The one-argument form records "_self" so that every entry has the same "url target"
		// shape.
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		shown.add(url + " " + target);
	}

	public void showStatus(String text)
	{
		status = text;
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return(null);
	}

	public Iterator<String> getStreamKeys()
	{
		return(null);
	}
}
