/*
 * Shows a row of clickable tabs, each with its own strip of image buttons that open links, as a
 * double-buffered AWT applet. init creates an off-screen buffer, then checkParams fills parallel
 * arrays indexed by tab (and by button within a tab) from the applet parameters and writes any
 * error text into that buffer. paint redraws the whole menu into the buffer and copies it to the
 * screen, and update calls paint directly. The mouse handlers hit-test the same geometry, with tab
 * edges summed from leadingTab and a button index of x / buttonWidth, then change selectedTab or
 * buttonDown and repaint. When the registration check fails, an extra last tab and a polygon badge
 * are added, and both link to a fixed homepage.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class TabMenu extends Applet
{
	//Name/version of this applet
	static final String NAME = "UltraMenu";
	static final double VERSION = 0.98;
	static final int BUILD = 178;
	/**
	 * decode subtracts keyValue from each character, uses lenValue to weight the first character
	 * of each pair, and takes floatCycle as the modulus of a position-dependent shift.
	 */
	int keyValue = 43; //used for encryption
	int lenValue = 80; //used for encryption
	int floatCycle = 3; //used for encryption
	URL thisDoc, regdURL;
	URL UMhome, UMgif; //Homepage links for unregistered copies
	Image bufImage; //Double-buffers paints
	Graphics buffer; //Ditto
	FontMetrics fm; //General font metrics
	Font drawFont; //General font
	/**
	 * leadingTab is the x where the first tab starts; topSize is added to the tab height and is
	 * also the bottom margin under button labels.
	 */
	int numTabs, gapSize, topSize = 6, leadingTab = 6, selectedTab; //Tab drawing var's
	int[] tabWidth;
	int tabHeight, fontSize, buttonWidth; //Button drawing var's
	/**
	 * 9999 marks no pressed button, since no button index reaches it; paint then draws every
	 * button raised.
	 */
	int numButtons[], buttonDown = 9999;
	String tabLabels[], buttonTargets[];
	/**
	 * All three are indexed [tab][button] and share one inner length, the largest button count of
	 * any tab.
	 */
	String buttonLabels[][], buttonLinks[][], buttonGifs[][]; //Button info
	boolean docRelative, error;
	int overlap;
	Color tabColor =    new Color(191, 191, 191),
	      backColor =   new Color(255, 255, 255),
	      fontColor =   new Color(0, 0, 0),
	      buttonColor = new Color(222, 222, 210);
	boolean regd;
	/**
	 * Offsets of a 29-point badge outline measured from the right edge and from just below the
	 * tabs; init overwrites them in place with absolute coordinates, so that conversion must run
	 * only once.
	 */
	int nagX[] = new int[]
	{
		0, 5, 5, 12, 15, 20, 28, 31, 38, 43, 49,
		49, 54, 50, 55, 49, 49, 42, 38, 32, 31,
		26, 20, 17, 9, 9, 1, 6, 0
	},
	      nagY[] = new int[]
	{
		13, 13, 5, 8, 2, 7, 1, 8, 0, 8, 1,
		9, 9, 15, 20, 21, 29, 24, 30, 25, 31,
		23, 31, 24, 29, 23, 23, 17, 13
	};

	/**
	 * Splits on commas and parses each piece into successive slots, e.g. "191,0,255" fills slots
	 * 0..2 and ends when tempAt1 reaches 10; the caller's array must hold every piece, and a
	 * trailing comma yields an empty last piece that parseInt rejects.
	 */
	public int[] parseData(String stringIn, int intArray[])
	{
		int tempAt1 = 0, tempAt2 = 0, counter2 = 0;

		// Using <= makes the text after the last comma count as a final piece.
		while(tempAt1 <= stringIn.length())
		{
			tempAt2 = stringIn.indexOf(',', tempAt1);

			if(tempAt2 < 0)
			{
				tempAt2 = stringIn.length();
			}
			intArray[counter2] = Integer.parseInt(stringIn.substring(tempAt1, tempAt2));
			tempAt1 = tempAt2 + 1;
			counter2++;
		}
		return(intArray);
	}

	/**
	 * Same splitting as the int version, but pieces are stored unparsed, so "a,,b" gives "a", "",
	 * "b".
	 */
	public String[] parseData(String stringIn, String stringArray[])
	{
		int tempAt1 = 0, tempAt2 = 0, counter2 = 0;

		while(tempAt1 <= stringIn.length())
		{
			tempAt2 = stringIn.indexOf(',', tempAt1);

			if(tempAt2 < 0)
			{
				tempAt2 = stringIn.length();
			}
			stringArray[counter2] = stringIn.substring(tempAt1, tempAt2);
			tempAt1 = tempAt2 + 1;
			counter2++;
		}
		return(stringArray);
	}

	/**
	 * Only updates the status bar; the regions tested match the ones mouseDown acts on, so the
	 * message describes what a click would do.
	 */
	public boolean mouseMove(Event evt, int x, int y)
	{
		if(!error)
		{
			// Badge area: 30 pixels tall just below the tabs and within 56 pixels of the right
			// edge.
			if(y > tabHeight - 1 && y < tabHeight + 31 && x > size().width - 56 && !regd)
			{
				showStatus("Jump to the UltraMenu homepage!");
			}
			else
			{
				if (y <= tabHeight)
				{
					int countTab = 0;
					int tabAt = leadingTab;

					while(countTab < numTabs)
					{
						// Both bounds are inclusive, so an x on a shared edge matches two tabs and
						// the later tab's message is the one left showing.
						if(x >= tabAt && x <= tabAt + tabWidth[countTab])
						{
							showStatus("Switch to the " + tabLabels[countTab] + " Tab...");
						}
						tabAt += tabWidth[countTab] - overlap;
						countTab++;
					}
					if(x > tabAt + 1 && !regd)
					{
						showStatus("Jump to the UltraMenu homepage!");
					}
				}
				else
				{
					if(x < buttonWidth * numButtons[selectedTab])
					{
						// Button index is x / buttonWidth, e.g. buttonWidth 60 and x 130 give
						// button 2.
						showStatus("Jump to " + buttonLabels[selectedTab][x / buttonWidth] + "...");
					}
					else
					{
						if(regd)
						{
							showStatus(NAME + " v" + VERSION + "  (c) 1997 Alex Sample");
						}
						else
						{
							showStatus("Jump to the UltraMenu homepage!");
						}
					}
				}
			}
		}
		// Returning true marks the event as handled.
		return(true);
	}

	/**
	 * Selects a tab or follows a button link, then repaints so the new tab or the pressed button
	 * shows.
	 */
	public boolean mouseDown(Event evt, int xPos, int yPos)
	{
		if(!error)
		{
			//Check the horizontal link
			if(yPos > tabHeight - 1 && yPos < tabHeight + 31 && xPos > size().width - 56 && !regd)
			{
				getAppletContext().showDocument(UMhome, "_blank");
			}
			else
			{
				if(yPos <= tabHeight)
				{
					int countTab = 0;
					int tabAt = leadingTab;

					while(countTab < numTabs)
					{
						if(xPos >= tabAt && xPos <= tabAt + tabWidth[countTab])
						{
							selectedTab = countTab;
						}
						tabAt += tabWidth[countTab] - overlap;
						countTab++;
					}
					if(xPos > tabAt + 1)
					{
						if(!regd)
						{
							getAppletContext().showDocument(UMhome, "_blank");
						}
					}
					// Switching tabs clears the pressed state so no button of the new tab appears
					// sunk.
					buttonDown = 9999;
				}
				else //Check Buttons
				{
					//Link the vertical click to the UltraMenu homepage
					if(regd || (selectedTab != numTabs - 1))
					{
						if(xPos < buttonWidth * numButtons[selectedTab])
						{
							// If building the URL fails, the document base is opened instead.
							URL to = getDocumentBase();
							buttonDown = xPos / buttonWidth;

							if(docRelative)
							{
								try
								{
									// The link is resolved against the page's own address.
									to = new URL(getDocumentBase(), buttonLinks[selectedTab][buttonDown]);
								}
								catch(MalformedURLException e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								try
								{
									// Resolved against the code base, so an absolute link stays as it is.
									to = new URL(getCodeBase(), buttonLinks[selectedTab][buttonDown]);
								}
								catch(MalformedURLException e)
								{
									e.printStackTrace();
								}
							}
							// The frame name comes from the tab's targetButtons parameter.
							getAppletContext().showDocument(to, buttonTargets[selectedTab]);
						}
						else
						{
							if(!regd)
							{
								getAppletContext().showDocument(UMhome, "_blank");
							}
						}
					}
					else
					{
						if(!regd)
						{
							getAppletContext().showDocument(UMhome, "_blank");
						}
					}
				}
			}
			repaint();
		}
		return(true);
	}

	/**
	 * Reads the input two characters at a time, because the ++i inside the expression moves to the
	 * second character of each pair. Each pair gives one output character: the pair value
	 * ((c1-keyValue)*lenValue + (c2-keyValue)) is divided by half the input length, then keyValue
	 * is added and (i/2 % floatCycle) is taken away. An input of odd length makes the last pair
	 * read past the end and throw.
	 */
	public String decode(String incode)
	{
		String outcode = new String("");
		Character temp;
		int i;

		for(i = 0; i < incode.length(); i++) //Decode the string
		{
			temp = new Character((char)(((((int)incode.charAt(i)-keyValue)*lenValue)+((int)incode.charAt(++i)-keyValue))/(incode.length()/2)+keyValue-i/2%floatCycle));
			outcode += temp;
		}
		return(outcode);
	}

	public String getAppletInfo()
	{
		return(NAME + " v" + VERSION + "(" + BUILD + ")\r\n" +
		      "Copyright (c) 1997, Alex Sample");
	}

	/**
	 * Returns false if any required parameter is missing or wrong, after drawing one message per
	 * problem into the buffer, 10 pixels apart; the colour parameters are optional. It needs
	 * buffer and thisDoc already set by init.
	 */
	public boolean checkParams()
	{
		boolean good = true;
		int counter2, tempArray[];
		int startLine = 12, maxButtons;

		buffer.setColor(fontColor);
		if(getParameter("regCode") != null)
		{
			try
			{
				// The decoded code must form a URL whose host equals the host of the page the
				// applet is on; only then is the copy registered.
				regdURL = new URL(decode(getParameter("regCode")));
			}
			catch (MalformedURLException e)
			{
				buffer.drawString("PARAM: RegCode is MISSING/INCORRECT.", 5, startLine);
				return(false);
			}
			if(thisDoc.getHost().equals(regdURL.getHost()))
			{
				regd = true;
			}
			else
			{
				if(decode(getParameter("regCode")).equals("bad-code"))
				{
					buffer.drawString("PARAM: regCode is CORRUPTED.", 5, startLine);
				}
				else
				{
					buffer.drawString("PARAM: regCode is INCORRECT.", 5, startLine);
				}
				startLine += 10;
				good = false;
			}
		}
		// regCode is read before this point because an unregistered copy needs one extra tab slot
		// here.
		if(getParameter("numTabs") != null)
		{
			numTabs = Integer.parseInt(getParameter("numTabs"));
			if(!regd)
			{
				numTabs = numTabs + 1;
			}
			numButtons = new int[numTabs];
			buttonTargets = new String[numTabs];
		}
		else
		{
			buffer.drawString("PARAM: numTabs is missing...", 5, startLine);
			startLine += 10;
			good = false;
		}
		if(getParameter("tabLabels") != null)
		{
			tabLabels = new String[numTabs];
			tabLabels = parseData(getParameter("tabLabels"), tabLabels);
		}
		else
		{
			buffer.drawString("PARAM: tabLabels is missing...", 5, startLine);
			startLine += 10;
			good = false;
		}
		if(getParameter("fontSize") != null)
		{
			fontSize = Integer.parseInt(getParameter("fontSize"));
		}
		else
		{
			buffer.drawString("PARAM: fontSize is missing...", 5, startLine);
			startLine += 10;
			good = false;
		}
		if(getParameter("buttonWidth") != null)
		{
			buttonWidth = Integer.parseInt(getParameter("buttonWidth"));
		}
		else
		{
			buffer.drawString("PARAM: buttonWidth is missing...", 5, startLine);
			startLine += 10;
			good = false;
		}
		// Per-tab parameters carry a 1-based suffix (numButtons1, numButtons2, ...); the extra
		// unregistered tab is skipped because init fills it in.
		for(counter2 = 0; counter2 < (numTabs - (regd ? 0 : 1)); counter2++)
		{
			if(getParameter("numButtons" + (counter2 + 1)) != null)
			{
				numButtons[counter2] = Integer.parseInt(getParameter("numButtons" + (counter2 + 1)));
			}
			else
			{
				buffer.drawString("PARAM: numButtons" + (counter2 + 1) + " is missing...", 5, startLine);
				startLine += 10;
				good = false;
			}
		}
		maxButtons = 0;

		// The widest tab sets the inner array length, e.g. counts 3 and 5 give [numTabs][5].
		for(counter2 = 0; counter2 < numTabs; counter2++)
		{
			if(numButtons[counter2] > maxButtons)
			{
				maxButtons = numButtons[counter2];
			}
		}
		buttonLabels = new String[numTabs][maxButtons];
		buttonLinks = new String[numTabs][maxButtons];
		buttonGifs = new String[numTabs][maxButtons];
		for(counter2 = 0; counter2 < (numTabs - (regd ? 0 : 1)); counter2++)
		{
			if(getParameter("labelButtons" + (counter2 + 1)) != null)
			{
				buttonLabels[counter2] = parseData(getParameter("labelButtons" + (counter2 + 1)), buttonLabels[counter2]);
			}
			else
			{
				buffer.drawString("PARAM: labelButtons" + (counter2 + 1) + " is missing...", 5, startLine);
				startLine += 10;
				good = false;
			}
		}
		for(counter2 = 0; counter2 < (numTabs - (regd ? 0 : 1)); counter2++)
		{
			if(getParameter("targetButtons" + (counter2 + 1)) != null)
			{
				buttonTargets[counter2] = getParameter("targetButtons" + (counter2 + 1));
			}
			else
			{
				buffer.drawString("PARAM: targetButtons" + (counter2 + 1) + " is missing...", 5, startLine);
				startLine += 10;
				good = false;
			}
		}
		for(counter2 = 0; counter2 < (numTabs - (regd ? 0 : 1)); counter2++)
		{
			if(getParameter("linkButtons" + (counter2 + 1)) != null)
			{
				buttonLinks[counter2] = parseData(getParameter("linkButtons" + (counter2 + 1)), buttonLinks[counter2]);
			}
			else
			{
				buffer.drawString("PARAM: linkButtons" + (counter2 + 1) + " is missing...", 5, startLine);
				startLine += 10;
				good = false;
			}
		}
		for(counter2 = 0; counter2 < (numTabs - (regd ? 0 : 1)); counter2++)
		{
			if(getParameter("gifButtons" + (counter2 + 1)) != null)
			{
				buttonGifs[counter2] = parseData(getParameter("gifButtons" + (counter2 + 1)), buttonGifs[counter2]);
			}
			else
			{
				buffer.drawString("PARAM: gifButtons" + (counter2 + 1) + " is missing...", 5, startLine);
				startLine += 10;
				good = false;
			}
		}
		if(getParameter("docRelative") != null)
		{
			// Only the exact text "true" sets the flag, but any value counts as present.
			if(getParameter("docRelative").equals("true"))
			{
				docRelative = true;
			}
		}
		else
		{
			buffer.drawString("PARAM: docRelative is missing...", 5, startLine);
			startLine += 10;
			good = false;
		}
		if(getParameter("fontColor") != null)
		{
			tempArray = parseData(getParameter("fontColor"), new int[3]);
			fontColor = new Color(tempArray[0], tempArray[1], tempArray[2]);
		}
		if(getParameter("tabColor") != null)
		{
			tempArray = parseData(getParameter("tabColor"), new int[3]);
			tabColor = new Color(tempArray[0], tempArray[1], tempArray[2]);
		}
		if(getParameter("backColor") != null)
		{
			tempArray = parseData(getParameter("backColor"), new int[3]);
			backColor = new Color(tempArray[0], tempArray[1], tempArray[2]);
		}
		if(getParameter("buttonColor") != null)
		{
			tempArray = parseData(getParameter("buttonColor"), new int[3]);
			buttonColor = new Color(tempArray[0], tempArray[1], tempArray[2]);
		}
		// Prints diagnostic lines and forces failure, so the applet stays on this text instead of
		// drawing the menu.
		if(getParameter("info") != null)
		{
			buffer.drawString("HOST: " + thisDoc.toString(), 5, startLine);
			startLine += 12;
			buffer.drawString("Encr: SampleFC" + floatCycle, 5, startLine);
			startLine += 12;
			buffer.drawString("Contact: (For Registration, Contracted Work, Etc.)", 5, startLine);
			startLine += 12;
			buffer.drawString("(c) 1998, Alex Sample/Samplesoft", 5, startLine);
			startLine += 12;
			buffer.drawString("http://www.samplesoft.example/um_index.html", 5, startLine);
			startLine += 12;
			good = false;
		}
		return(good);
	}

	/**
	 * Order matters: the buffer and thisDoc must exist before checkParams draws messages and
	 * compares hosts, and the font metrics can only be built after fontSize has been read.
	 */
	public void init()
	{
		bufImage = createImage(size().width, size().height); //Prep
		buffer = bufImage.getGraphics();
		thisDoc = getDocumentBase();
		try
		{
			UMhome = new URL("http://www.samplesoft.example/um_index.html");
			UMgif = new URL("http://www.samplesoft.example/img-bin/I-um.gif");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		if(checkParams())
		{
			drawFont = new Font("Arial", Font.PLAIN, fontSize);  //Init drawing var's
			fm = getFontMetrics(drawFont);
			// One ascent of padding is added on each side of a tab label, e.g. ascent 11 gives
			// gapSize 10.
			gapSize = fm.getAscent() - 1;
			tabWidth = new int[numTabs];
			// e.g. ascent 11, descent 3 and topSize 6 give a tab height of 20.
			tabHeight = fm.getAscent() + fm.getDescent() + topSize;
			if(!regd)
			{
				//Extra tab linking to the homepage if not registered
				numButtons[numTabs - 1] = 1;
				buttonTargets[numTabs - 1] = "_blank";
				tabLabels[numTabs - 1] = "UltraMenu";
				buttonLabels[numTabs - 1][0] = "UltraMenu";
			}
			int counter2 = 0;

			do //Setup the horizontal advert polygon
			{
				// Mirrors each x offset from the right edge and moves each y below the tabs, e.g.
				// width 400 turns offset 5 into x 393.
				nagX[counter2] = size().width - 2 - nagX[counter2];
				nagY[counter2] = nagY[counter2] + tabHeight + 2;
			}
			while(++counter2 < 29);
		}
		else
		{
			// With error set, paint only copies the buffer holding the messages and mouse clicks
			// are ignored.
			error = true;
		}
	}

	/**
	 * Draws everything into the buffer and copies it to the screen in one call, so a half-drawn
	 * frame is never shown.
	 */
	public void paint(Graphics g)
	{
		if(!error)
		{
			Image gifAt;

			buffer.setFont(drawFont); //Clear the background
			buffer.setColor(backColor);
			buffer.fillRect(0, 0, size().width, size().height);
			int lengthAt = leadingTab; //Get the current length... and the overlap length, if over length
			for (int i = 0; i < numTabs; i++)
			{
				// Widths are recomputed on every paint from the label width plus gapSize on both
				// sides; the mouse handlers read these stored values.
				tabWidth[i] = fm.stringWidth(tabLabels[i]) + gapSize * 2;
				lengthAt = lengthAt + tabWidth[i] - overlap;
			}
			// A single tab has no gap to share an overlap.
			if(lengthAt > size().width && numTabs > 1)
			{
				// Any excess is shared across the gaps between tabs, e.g. a total of 460 on a
				// 400-pixel applet with 4 tabs gives an overlap of 20.
				overlap = (lengthAt - size().width) / (numTabs - 1);
			}
			int tabAt = leadingTab;
			for (int i = 0; i < numTabs; i++) //Draw the inactive tabs
			{
				if(i != selectedTab)
				{
					buffer.setColor(tabColor);
					buffer.fill3DRect(tabAt, 2, tabWidth[i] - 1, tabHeight, true);
					buffer.setColor(fontColor);
					buffer.drawString(tabLabels[i], tabAt + gapSize, tabHeight - fm.getDescent());
				}
				tabAt = tabAt + tabWidth[i] - overlap;
			}


			buffer.setColor(tabColor);
			// The panel is drawn after the inactive tabs, so it covers their lower edge.
			buffer.fill3DRect(0, tabHeight, size().width, size().height - tabHeight, true); //Draw border

			//Write the selected tab
			tabAt = leadingTab;
			int countAt = 0;

			while(countAt < selectedTab)
			{
				tabAt = tabAt + tabWidth[countAt] - overlap;
				countAt++;
			}
			// The selected tab is drawn from y 0 over the panel, so it sits in front of the panel
			// and of its neighbours; its label is set 2 pixels higher.
			buffer.fill3DRect(tabAt, 0, tabWidth[selectedTab] - 1, size().height, true);
			buffer.setColor(fontColor);
			buffer.drawString(tabLabels[selectedTab], tabAt + gapSize, tabHeight - fm.getDescent() - 2);
			buffer.setColor(tabColor); //Set color for no-button selected symbol
			buffer.fillRect(2, tabHeight + 1, size().width - 4, size().height - tabHeight - 2);

			if(!regd)
			{
				//Draw the polygon for the unregistered copy
				buffer.setFont(new Font("Arial", Font.BOLD, 12)); //Bold font for the advert text
				buffer.setColor(Color.yellow);
				buffer.fillPolygon(nagX, nagY, 29);
				buffer.setColor(Color.orange);
				buffer.drawPolygon(nagX, nagY, 29);
				buffer.setColor(Color.black);
				buffer.drawString("Click", size().width - 43, 18 + tabHeight);
				buffer.drawString("Here!", size().width - 43, 27 + tabHeight);
				// Tiles the badge by copying it in steps of 57 pixels leftward and 31 pixels
				// downward, before the buttons are drawn over it.
				for(int dx = 0; dx > -size().width; dx -= 57)
				{
					for(int dy = 0; dy < size().height; dy += 31)
					{
						buffer.copyArea(size().width - 58, 1 + tabHeight, 55, 30, dx, dy);
					}
				}
			}
			buffer.setFont(drawFont); //Draw buttons
			buffer.setColor(tabColor.darker());
			buffer.draw3DRect(0, tabHeight, size().width, size().height - tabHeight - 1, true);
			buffer.setColor(buttonColor);
			for (int i = 0; i < numButtons[selectedTab]; i++)
			{
				// The button at buttonDown is drawn sunk and all others raised.
				buffer.fill3DRect(i * buttonWidth, tabHeight, buttonWidth, size().height - tabHeight, i != buttonDown);
			}
			buffer.setColor(fontColor);

			for (int i = 0; i < numButtons[selectedTab]; i++) //Draw buttons
			{
				// Centres each label in its slot, e.g. a 40-pixel label in a 60-pixel button
				// starts 10 pixels in; the baseline sits topSize above the bottom.
				buffer.drawString(buttonLabels[selectedTab][i], i * buttonWidth + (buttonWidth - fm.stringWidth(buttonLabels[selectedTab][i])) / 2, size().height - topSize);
			}

			for (int i = 0; i < numButtons[selectedTab]; i++) //Draw the gifs
			{
				int gifCount = 0;
				if(regd || selectedTab != numTabs - 1)
				{
					gifAt = getImage(getDocumentBase(), buttonGifs[selectedTab][i]);
					// Polls the image size up to 999 times while it is still reported as -1.
					while((gifAt.getWidth(null) == -1 || gifAt.getHeight(null) == -1) && gifCount < 999)
					{
						gifCount++;
					} //If the returned var's of the gif!=-1 break
					// Centres the image across the button and in the space between the tab bottom
					// and the label's ascent.
					buffer.drawImage(gifAt, (i * buttonWidth) + (buttonWidth - gifAt.getWidth(null)) / 2, (size().height - topSize - tabHeight - fm.getAscent() - gifAt.getHeight(null)) / 2 + tabHeight + 1, this);
				}
			}


			// The badge is drawn again last so it stays on top of the buttons.
			if(!regd)
			{
				//Draw the polygon for the unregistered copy
				buffer.setFont(new Font("Arial", Font.BOLD, 12)); //Bold font for the advert text
				buffer.setColor(Color.yellow);
				buffer.fillPolygon(nagX, nagY, 29);
				buffer.setColor(Color.orange);
				buffer.drawPolygon(nagX, nagY, 29);
				buffer.setColor(Color.black);
				buffer.drawString("Click", size().width - 43, 18 + tabHeight);
				buffer.drawString("Here!", size().width - 43, 27 + tabHeight);
			}
		}
		// Runs even when error is set, which is how the parameter messages reach the screen.
		g.drawImage(bufImage, 0, 0, this);
	}

	/**
	 * Skips AWT's default background clear; paint already covers the whole area, so clearing first
	 * would only cause flicker.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
}
