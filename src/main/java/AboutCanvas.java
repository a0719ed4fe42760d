/*
 * Shows a full-screen credits page and returns to the main menu when any key is pressed. The
 * canvas paints a black background, a red header, and white role and name labels. It then paints a
 * red exit hint. Each y position is a fraction of the canvas height, so the layout scales with the
 * screen. The language mode chooses between the English and Vietnamese role labels and hint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas Mô tả nguồn ứng dụng
 * 
 */

public final class AboutCanvas extends Canvas {
	private HaNoiDefenderMidlet midlet;
	private Language language;
	private Font font;
	private Font largeFont;
	private Font smallFont;
	private String[] labels;
	public AboutCanvas(HaNoiDefenderMidlet midlet, Language language) {
		// Both fonts are built up front, and the constructor then keeps one of them as the only
		// font used for drawing.
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		this.midlet = midlet;
		this.language = language;
		// Full-screen mode is set before the width test below, so the width measured is the full
		// canvas width.
		this.setFullScreenMode(true);

		// Screens wider than 128 pixels get the medium font. For example, a 176-pixel-wide screen
		// uses medium and a 128-pixel screen uses small.
		if (this.getWidth() > 128) {
			this.font = largeFont;
		} else {
			this.font = smallFont;
		}
		// Labels 0 and 3 are the roles shown in language mode 0, and labels 1 and 4 are the roles
		// shown otherwise. Labels 2 and 5 are names shown in every mode.
		this.labels = new String[6];
		labels[0]="Manager";
		labels[1]="Thiết kế";
		labels[2]="HoangMT";
		labels[3]="Developer";
		labels[4]="Phát triển";
		labels[5]="Lotus Team";
		
		
	}

	// ****************************************************************************
	// User interface
	// ****************************************************************************

	/* Key event */
	protected final void keyPressed(int keyCode) {
		// The key code is ignored, so every key leaves the screen.
		midlet.mainMenuScreenShow(null);
	}

	/* Draws the about screen */
	public final void paint(Graphics g) {
	

		// The whole canvas is filled on each paint so nothing from the previous screen shows
		// through.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setFont(this.font);
		g.setColor(255, 0, 0);
		// For a height of 200, the header baselines fall at 20, 40 and 60.
		g.drawString("HaNoiDefender Version 1.0.1",  this.getWidth() / 2, this.getHeight() / 10, Graphics.BASELINE | Graphics.HCENTER);
		g.drawString("Copyright(c) 2009-2010", this.getWidth() / 2, this.getHeight() / 5, Graphics.BASELINE | Graphics.HCENTER);
		g.drawString( "Company Lotus Soft", this.getWidth() / 2, 3 * this.getHeight() / 10, Graphics.BASELINE | Graphics.HCENTER);
		g.setFont(this.font);
		g.setColor(255, 255, 255);
		
		// This placeholder is always replaced by one of the two branches below.
		String key = " ";
	
		if (language.getLanguageMode()== 0) {
			// Roles and names alternate. With a height of 200, a role sits at 80, a name at 100, a
			// role at 120 and a name at 140.
			g.drawString(labels[0], this.getWidth() / 2, 2 * this.getHeight() / 5, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString(labels[3], this.getWidth()  / 2, 3 * this.getHeight() / 5, Graphics.BASELINE | Graphics.HCENTER);
		}else
		{
			g.drawString(labels[1], this.getWidth() / 2, 2 * this.getHeight() / 5, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString(labels[4], this.getWidth()  / 2, 3 * this.getHeight() / 5, Graphics.BASELINE | Graphics.HCENTER);
			
		}
		g.drawString(labels[2], this.getWidth()  / 2, this.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
		g.drawString(labels[5] , this.getWidth()  / 2, 7 * this.getHeight() / 10, Graphics.BASELINE | Graphics.HCENTER);
		
		
		
		g.setColor(255, 0, 0);
		
		if (language.getLanguageMode()== 0) {
		
			key = "Press any key to exit";
		} else {

			key = "Ấn phím bất kì để thoát";
		}

		// The hint is anchored by its bottom edge 3 pixels above the bottom of the canvas, so it
		// stays below the last label at any height.
		g.drawString(key, this.getWidth() / 2, this.getHeight() - 3, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
