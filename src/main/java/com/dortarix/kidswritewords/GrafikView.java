/*
 * Runs a children's word game inside one custom view, drawing every screen by hand on a canvas and
 * switching between the welcome, game and settings screens through AppState. Each finger release
 * goes to onTouchWelcome, onTouchGame or onTouchSettings according to AppState; these change state
 * here or in KidsWriteWords.logic and return whether to redraw, and onDraw then paints the current
 * state. calcPositions computes every screen coordinate from the view size into int fields, and
 * the hit tests and the drawing code read the same fields, so a box moved in one place must be
 * moved in the other. In write mode, letter tiles are laid out by calcCharPositions and tapped
 * back and forth between a pool and an answer row. In read mode, the word is shown as tiles above
 * four pictures to choose from. Letters, themes and buttons are decoded once in the constructor,
 * while each round's pictures are decoded in nextRound.
 */
package com.dortarix.kidswritewords;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dortarix.kidswritewords.data.CharOfWord;
import com.dortarix.kidswritewords.logic.RWLogic;
import com.dortarix.kidswritewords.tools.TimeBasedTheme;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * The lint warnings are silenced for the missing standard view constructor and for allocating
 * inside onDraw, which builds a new Rect and RectF for each bitmap it draws.
 */
@SuppressLint({"ViewConstructor", "DrawAllocation"})
public class GrafikView extends View
{
      // pTitle draws the blue welcome titles, pRahmen the light gray frame lines, and pSchriftSW
      // the black settings text; all three share the font loaded in the constructor.
      private Paint pTitle;
      private Paint pRahmen;
      private Paint pSchriftSW;

      // The current value picks both which screen onDraw paints and which handler gets a finger
      // release.
      private enum AppStates {WELCOME, PREVIEW, GAME, GAMEOVER, SETTINGS}

      private AppStates AppState;
      // Holds the state that was active when settings were opened, so the quit button in settings
      // can return to it.
      private AppStates lastMode;

      boolean isGameStarted = false;
      // Indexes 0 to 25 hold a to z and 26 to 28 the three umlauts, the same mapping
      // getIndexOfChar returns; initChars loads mchars in this order.
      int[] ichars ={
            R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e,R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n,
            R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z, R.drawable.ae,R.drawable.oe,R.drawable.ue
      };

      // Indexed by theme number 0 to 5, the same numbering as sThemen and rThemen; entries 0 and 1
      // use the same image.
      int[] iThemen ={
            R.drawable.leer, R.drawable.leer, R.drawable.themeostern_kww, R.drawable.themesummer_kww, R.drawable.themefall_kww, R.drawable.themechristmas_kww
      };
      // Source rectangle of each theme bitmap that onDraw stretches over the whole view; entry 0
      // takes only a 10 by 10 corner, the others 800 by 1200.
      Rect[] rThemen={
            new Rect(0,0, 10, 10), new Rect(0,0, 800, 1200), new Rect(0,0, 800, 1200), new Rect(0,0, 800, 1200), new Rect(0,0, 800, 1200), new Rect(0,0, 800, 1200)
      };
      // idxThema is the user's choice (0 to 5) as kept in the settings, while idxThemaCurrent is
      // the index actually drawn, which setThema derives from it.
      int idxThema = 0;
      int idxThemaCurrent = 0;

      /*--GUI OBJEKTE----------------------------------------------------------------------*/
      Bitmap[] mchars;
      // Picture of the current write-mode word, replaced in each write round by nextRound.
      Bitmap mbild;
      // mbild1 to mbild4 are the four read-mode pictures in grid order: top left, top right,
      // bottom left, bottom right.
      Bitmap mbild1;
      Bitmap mbild2;
      Bitmap mbild3;
      Bitmap mbild4;
      Bitmap mConfig;
      // Theme images, indexed like iThemen.
      Bitmap[] mtheme;
      Bitmap mlogo;
      Bitmap mbtnhelp;
      Bitmap mbtninfo;
      Bitmap mbtnquit;
      Bitmap mbtnweiter;
      Bitmap mbtnrefresh;
      Bitmap mbtnsettings;
      Bitmap mbtnedit;
      Bitmap mbtnread;
      Bitmap mhg;
      Bitmap mschleier;
      Bitmap mFertig;
      Bitmap mlfeld;
      Bitmap mgerman;
      Bitmap menglish;

      // Display names of the six themes, indexed like idxThema, shown on the settings screen.
      String[] sThemen;
      // View size in pixels, set in onSizeChanged and calcPositions; it is 0 until the view has
      // been laid out.
      int scrw, scrh;
      int scrwMitte;
      // Starting text sizes for the paints; calcPositions replaces them by a size class chosen
      // from the view width.
      private int schriftGroesse=74;
      private int schriftNormal=46;
      int ytitel1;
      int ytitel2;
      int ytitel3;
      // rand is the spacing unit used in almost every offset, and charHoehe is the edge length of
      // a letter tile; both scale with the width class in calcPositions.
      int rand;
      int charHoehe;

      int logox1, logox2, logoy1, logoy2;

      // Edge length of the square buttons; btnbreiteSmall is half of it and btnbreiteBig twice.
      int btnbreite, btnbreiteSmall, btnbreiteBig;
      int btneditx, btnedity, btnreadx, btnready;
      int btnsettx, btnsetty;
      int btnrefreshx, btnrefreshy;
      int setlbl1x, setlbl1y, settext1x, settext1y;
      int btnhelpx, btnhelpy, btnquitx, btnquity;
      int langdex, langdey, langenx, langeny;
      int btninfox, btninfoy;
      // The read-mode picture tapped last, 0 to 3 in grid order, or -1 for none; drawClickedRahmen
      // frames it in red.
      int iClicked =-1;

      // Position of the latest touch down, move or up event.
      int MouseX = 0;
      int MouseY = 0;
      int lastMouseX = 0;
      int lastMouseY = 0;
      int MouseQuelle = 0;

      // Boxes of the write screen: the word picture, the pool rows of letter tiles (koor_chars),
      // the answer row (koor_loesung), the solved image (koor_fertig) and the next button
      // (koor_btnweiter).
      int koor_bildxmin, koor_bildxmax, koor_bildxdiff;
      int koor_bildymin, koor_bildymax, koor_bildydiff;
      int koor_charsxmin, koor_charsxmax;
      int koor_charsymin, koor_charsymax;
      int koor_charsymin2, koor_charsymax2;
      // Edges of the four read-mode picture boxes: x from bx1 to bx2 is the left column and bx3 to
      // bx4 the right, y from by1 to by2 is the top row and by3 to by4 the bottom.
      int koor2bx1, koor2bx2, koor2bx3, koor2bx4,koor2by1, koor2by2, koor2by3, koor2by4;
      // Corners of the strip that shows the read-mode word.
      int koor2rx1, koor2rx2, koor2ry1, koor2ry2;
      int koor_loesungxmin, koor_loesungxmax;
      int koor_loesungymin, koor_loesungymax;
      int koor_rahmenbreite, koor_rahmencharsydiff, koor_rahmenlosungydiff;
      int koor_flaggenxmin, koor_flaggenxmax = scrw - rand;
      int koor_flaggenymin, koor_flaggenymax;
      int koor_fertigxmin, koor_fertigxmax;
      int koor_fertigymin, koor_fertigymax;
      int koor_btnweiterxmin, koor_btnweiterymin, koor_btnweiterxmax, koor_btnweiterymax;

      // Lets drawFertig play the solved sound once per solved round even though it runs on every
      // redraw.
      boolean soundSolvedPlayed = false;

      // The owning activity, used for resources, assets, starting activities and finishing.
      KidsWriteWords gc;

      public GrafikView(KidsWriteWords context)
      {
            super(context);
            gc= context;
            // initChars fills indexes 0 to 28, one per entry of ichars.
            mchars = new Bitmap[30];

            Resources ressourcen = getResources();

            // The stored theme has to be read before setThema, which derives the drawn index from
            // it.
            idxThema= KidsWriteWords.sett.getiThema();
            setThema();
            sThemen = new String[6];

            sThemen[0]=(String)ressourcen.getText(R.string.themeNone);
            sThemen[1]=(String)ressourcen.getText(R.string.themeTime);
            sThemen[2]=(String)ressourcen.getText(R.string.themeEaster);
            sThemen[3]=(String)ressourcen.getText(R.string.themeSummer);
            sThemen[4]=(String)ressourcen.getText(R.string.themeFall);
            sThemen[5]=(String)ressourcen.getText(R.string.themeChrismas);

            // One bitmap for each of the six theme numbers.
            mtheme = new Bitmap[6];
            for (int i=0; i<6; i++) {
                  mtheme[i]= decodeAndClose(context.getResources().openRawResource(iThemen[i]));
            }
            mlogo= decodeAndClose(context.getResources().openRawResource(R.drawable.logo));

            mbtnhelp= decodeAndClose(context.getResources().openRawResource(R.drawable.btnhelp));
            mbtninfo= decodeAndClose(context.getResources().openRawResource(R.drawable.btninfo));
            mbtnquit= decodeAndClose(context.getResources().openRawResource(R.drawable.btnquit));
            mbtnweiter= decodeAndClose(context.getResources().openRawResource(R.drawable.btnweiter));
            mbtnrefresh= decodeAndClose(context.getResources().openRawResource(R.drawable.btnrefresh));
            mbtnsettings= decodeAndClose(context.getResources().openRawResource(R.drawable.btnsettings));
            mbtnedit= decodeAndClose(context.getResources().openRawResource(R.drawable.btnedit));
            mbtnread= decodeAndClose(context.getResources().openRawResource(R.drawable.btnread));

            mhg= decodeAndClose(context.getResources().openRawResource(R.drawable.hg));
            mschleier= decodeAndClose(context.getResources().openRawResource(R.drawable.schleier));
            mFertig= decodeAndClose(context.getResources().openRawResource(R.drawable.ok));
            mlfeld = decodeAndClose(context.getResources().openRawResource(R.drawable.loesungsfeld));
            mgerman = decodeAndClose(context.getResources().openRawResource(R.drawable.langgerman));
            menglish = decodeAndClose(context.getResources().openRawResource(R.drawable.langenglish));
            // Runs after mchars is allocated, since it writes into that array.
            initChars();

            // One typeface is shared by all three paints.
            Typeface tf= Typeface.createFromAsset(gc.getAssets(), "fonts/HeyGorgeous.ttf");

            pTitle = new Paint();
            pTitle.setColor(Color.BLUE);
            pTitle.setAntiAlias(true);
            // The text sizes set here hold only until calcPositions sets them for the actual
            // width.
            pTitle.setTextSize(schriftGroesse);
            pTitle.setTypeface(tf);

            pRahmen = new Paint();
            pRahmen.setColor(Color.LTGRAY);
            pRahmen.setAntiAlias(true);
            pRahmen.setTextSize(schriftGroesse);
            pRahmen.setTypeface(tf);

            pSchriftSW = new Paint();
            pSchriftSW.setColor(Color.BLACK);
            pSchriftSW.setAntiAlias(true);
            pSchriftSW.setTextSize(schriftNormal);
            pSchriftSW.setTypeface(tf);

            // The view starts on the welcome screen.
            initGame();
      }
      // Sets idxThemaCurrent from idxThema: theme 1 stands for the time-based choice and is
      // replaced by TimeBasedTheme.getTimebasedIndex(), and every other index is used unchanged.
      // It has to run after each change of idxThema, because onDraw reads only idxThemaCurrent.
      public void setThema()
      {
            idxThemaCurrent= idxThema;
            if (idxThemaCurrent == 1) {
                  idxThemaCurrent= TimeBasedTheme.getTimebasedIndex();
            }
      }
      // Decodes the 29 letter images into mchars, in the index order of ichars.
      public void initChars()
      {
            for (int i=0; i<29; i++)
            {
                  mchars[i]= decodeAndClose(gc.getResources().openRawResource(ichars[i]));
            }
            Log.d("initChars","all loaded");
      }
      // Decodes a bitmap and closes its stream, which BitmapFactory leaves open.
      private static Bitmap decodeAndClose(InputStream is)
      {
            try {
                  // Null options mean default decoding; BitmapFactory returns null for a stream it
                  // cannot decode.
                  return BitmapFactory.decodeStream(is, null, null);
            } finally {
                  try {
                        is.close();
                  } catch (IOException e) {
                        // The bitmap is already decoded.
                  }
            }
      }
      public void initGame()
      {
            AppState= AppStates.WELCOME;
      }
      // Persists the settings, including the theme stored by onTouchSettings and the language
      // stored by onTouchWelcome.
      public void saveState()
      {
            KidsWriteWords.sett.writeData();
      }
      public void restoreState()
      {
      }
      // The state is set to GAME first, and the word data is rebuilt before nextRound draws from
      // it; the game type must already be set, as nextRound branches on it.
      public void newGame()
      {
            AppState= AppStates.GAME;
            KidsWriteWords.logic.buildAllData();
            nextRound();
      }
      // Prepares one round of the current game type; onTouchGame also calls it on the first tap
      // after a solved round.
      public void nextRound()
      {
            // Refills the logic's entries when they are used up, so the draws below have something
            // to take.
            if (KidsWriteWords.logic.hasNoEntries()) {
                  KidsWriteWords.logic.buildAllData();
            }
            if (KidsWriteWords.logic.getGameTyp() == RWLogic.GameTypes.WRITE) {
                  KidsWriteWords.logic.zieheBild();
                  // Must follow zieheBild, because the tiles it positions are those of the word
                  // just drawn.
                  calcCharPositions();
                  mbild= decodeAndClose(gc.getResources().openRawResource(KidsWriteWords.logic.getAktBild().getResID()));
            } else { //read
                  // Clears the red frame left over from the previous read round.
                  iClicked= -1;
                  KidsWriteWords.logic.zieheBildLesen();
                  mbild1= decodeAndClose(gc.getResources().openRawResource(KidsWriteWords.logic.getBildFromArr(0).getResID()));
                  mbild2= decodeAndClose(gc.getResources().openRawResource(KidsWriteWords.logic.getBildFromArr(1).getResID()));
                  mbild3= decodeAndClose(gc.getResources().openRawResource(KidsWriteWords.logic.getBildFromArr(2).getResID()));
                  mbild4= decodeAndClose(gc.getResources().openRawResource(KidsWriteWords.logic.getBildFromArr(3).getResID()));
            }
      }
      // Places the tiles of logic.getChars left to right from koor_charsxmin, stepping charHoehe +
      // rand, and moves to the second row at koor_charsymin2 once a tile would reach past scrw.
      // Example at width 800 (rand 10, tile 100): x goes 20, 130, 240, 350, 460, 570, 680, and the
      // next tile at 790 would end at 890, so the eighth tile starts row two at x = 20. The
      // positions are stored in the tiles, and drawChars and onTouchGame read them from there.
      public void calcCharPositions()
      {
            int x,y;
            Iterator<CharOfWord> tiles= KidsWriteWords.logic.getChars();
            CharOfWord val;
            x= koor_charsxmin;
            y= koor_charsymin;

            while (tiles.hasNext())
            {
                  val= tiles.next();
                  if ((x+charHoehe)>scrw) {
                        y= koor_charsymin2;
                        x= koor_charsxmin;
                  }
                  val.setX(x);
                  val.setY(y);

                  x += charHoehe + rand;
            }
      }
      // Opens the help page in the HMTLView activity, which gets the file name in the HTMLFILE
      // extra.
      public void showHelp()
      {
            Intent intent = new Intent(gc, HMTLView.class);
            intent.putExtra("HTMLFILE", "help.html");
            gc.startActivity(intent);
      }
      // Opens the about page the same way showHelp opens the help page.
      public void showLizenz()
      {
            Intent intent = new Intent(gc, HMTLView.class);
            intent.putExtra("HTMLFILE", "about.html");
            gc.startActivity(intent);
      }

      // Only the finger release triggers actions, routed by AppState; a handler's true result asks
      // for a redraw via invalidate.
      @Override
      public boolean onTouchEvent(MotionEvent event)
      {
            int iAction= event.getAction();

            // A move only updates the position and then goes on to the default handling at the
            // end.
            if(iAction == MotionEvent.ACTION_MOVE) {
                  MouseX= (int)event.getX();
                  MouseY= (int)event.getY();
            }
            // Returning true for the down event claims the gesture, which is needed so that the
            // following up event is delivered to this view.
            if (iAction == MotionEvent.ACTION_DOWN)
            {
                  MouseX= (int)event.getX();
                  MouseY= (int)event.getY();
                  return true;
            }
            // Every up event is consumed, whatever the state.
            if (iAction == MotionEvent.ACTION_UP)
            {
                  MouseX= (int)event.getX();
                  MouseY= (int)event.getY();

                  if (AppState == AppStates.WELCOME) {
                        if (onTouchWelcome(MouseX, MouseY)) {
                              invalidate();
                        }
                        return true;
                  }

                  if (AppState == AppStates.GAME) {
                        if (onTouchGame(MouseX, MouseY)) {
                              invalidate();
                        }
                        return true;
                  }
                  // The game-over state ignores taps.
                  if (AppState == AppStates.GAMEOVER) {
                        return true;
                  }
                  if (AppState == AppStates.SETTINGS) {
                        if (onTouchSettings(MouseX, MouseY)) {
                              invalidate();
                        }
                        return true;
                  }
                  return true;
            }
            return super.onTouchEvent(event);
      }
      // Every button is hit-tested as a square from its stored corner to corner plus btnbreite or
      // btnbreiteSmall, the same boxes onDraw draws it in. The result tells onTouchEvent whether
      // to redraw.
      public boolean onTouchWelcome(int mx, int my)
      {
            // The quit button plays the click and closes the activity.
            if (mx>=btnquitx && mx<=btnquitx+btnbreiteSmall && my>=btnquity && my<=btnquity+btnbreiteSmall) {
                  KidsWriteWords.snd.playClicked();
                  gc.finish();
            }

            // Info and help each open an HTML page and stop the checks.
            if (mx>=btninfox && mx<=btninfox+btnbreite && my>=btninfoy && my<=btninfoy+btnbreite) {
                  KidsWriteWords.snd.playClicked();
                  showLizenz();
                  return true;
            } else
            if (mx>=btnhelpx && mx<=btnhelpx+btnbreite && my>=btnhelpy && my<=btnhelpy+btnbreite) {
                  KidsWriteWords.snd.playClicked();
                  showHelp();
                  return true;
            }

            // The flags only store the language code in the settings and do not return, so if no
            // later box matches, false is returned and nothing is redrawn.
            if (mx>=langdex && mx<=langdex+btnbreite && my>=langdey && my<=langdey+btnbreite) {
                  KidsWriteWords.sett.setStrLang("de");
            }
            if (mx>=langenx && mx<=langenx+btnbreite && my>=langeny && my<=langeny+btnbreite) {
                  KidsWriteWords.sett.setStrLang("en");
            }

            // The current state is remembered in lastMode so that quitting the settings screen
            // comes back here.
            if (mx>=btnsettx && mx<=btnsettx+btnbreiteSmall && my>=btnsetty && my<=btnsetty+btnbreiteSmall) {
                  lastMode= AppState;
                  AppState= AppStates.SETTINGS;
                  return true;
            } else
            if (mx>=btneditx && mx<=btneditx+btnbreite && my>=btnedity && my<=btnedity+btnbreite) {
                  KidsWriteWords.snd.playClicked();
                  KidsWriteWords.logic.setGameTyp(RWLogic.GameTypes.WRITE);
                  newGame();
                  return true;
            } else
            if (mx>=btnreadx && mx<=btnreadx+btnbreite && my>=btnready && my<=btnready+btnbreite) {
                  KidsWriteWords.snd.playClicked();
                  KidsWriteWords.logic.setGameTyp(RWLogic.GameTypes.READ);
                  newGame();
                  return true;
            }


            return false;
      }
      // The quit box returns to lastMode, and a tap anywhere else advances the theme by one,
      // wrapping from 5 back to 0, so 5 becomes 6 and then 0. The new index is resolved by
      // setThema and stored in the settings. Every tap asks for a redraw.
      public boolean onTouchSettings(int mx, int my) {
            if (mx>=btnquitx && mx<=btnquitx+btnbreiteSmall && my>=btnquity && my<=btnquity+btnbreiteSmall) {
                  AppState= lastMode;
                  return true;
            } else {
                  idxThema++;
                  if (idxThema>5) idxThema= 0;
                  setThema();
                  KidsWriteWords.sett.setiThema(idxThema);
                  invalidate();
            }
            return true;
      }

      // The checks run in a fixed order: quit, then advancing a solved round, then the next
      // button, then the tiles of the current game type. The first match returns.
      public boolean onTouchGame(int mx, int my) {
            boolean dorefresh = false;
            Iterator<CharOfWord> tiles;
            CharOfWord val;
            int x, idx;

            // Quit leaves the game for the welcome screen whatever its progress.
            if (mx>=btnquitx && mx<=btnquitx+btnbreiteSmall && my>=btnquity && my<=btnquity+btnbreiteSmall) {
                  AppState= AppStates.WELCOME;
                  KidsWriteWords.snd.playClicked();
                  return true;
            }
            // While a round is solved, any tap except quit starts the next round, so the tiles
            // under the overlay cannot be moved.
            if (KidsWriteWords.logic.isSolved()) {
                  this.nextRound();
                  KidsWriteWords.snd.playClicked();
                  return true;
            }
            // In write mode the next button asks the logic to solve the round; in read mode it
            // only plays the click.
            if (mx>=koor_btnweiterxmin && mx<=koor_btnweiterxmax && my>=koor_btnweiterymin && my<=koor_btnweiterymax) {
                  if (KidsWriteWords.logic.getGameTyp() == RWLogic.GameTypes.WRITE) {
                        KidsWriteWords.logic.solveRound();
                  }
                  KidsWriteWords.snd.playClicked();
                  return true;
            }

            if (KidsWriteWords.logic.getGameTyp() == RWLogic.GameTypes.WRITE) {
                  // The band spans both pool rows, from the top of the first to the bottom of the
                  // second.
                  if (my >= koor_charsymin && my <= koor_charsymax2) {
                        idx = 0;
                        tiles = KidsWriteWords.logic.getChars();
                        while (tiles.hasNext()) {
                              val = tiles.next();
                              if (mx >= val.getX() && mx <= (val.getX() + charHoehe) && my >= val.getY() && my <= (val.getY() + charHoehe)) {
                                    // idx is the tile's position in getChars order. The tile is
                                    // taken from the pool and appended to the answer, and the loop
                                    // ends on this first hit.
                                    KidsWriteWords.logic.takeChar(idx);
                                    KidsWriteWords.logic.addSolve(val);
                                    KidsWriteWords.snd.playClicked();
                                    return true;
                              }
                              idx++;
                        }
                  }
                  // Tapping a placed tile moves it back to the pool; its box is recomputed from
                  // koor_loesungxmin as in drawSolve.
                  if (my >= koor_loesungymin && my <= koor_loesungymax) {
                        idx = 0;
                        x = koor_loesungxmin;
                        int loesHoehe = calcLoesHoehe();
                        tiles = KidsWriteWords.logic.getSolve();
                        while (tiles.hasNext()) {
                              val = tiles.next();
                              // Only x is tested here, because the row band was checked above. The
                              // tiles are the size and step that drawSolve draws them with.
                              if (mx >= x && mx <= (x + loesHoehe)) {
                                    KidsWriteWords.logic.takeSolve(idx);
                                    KidsWriteWords.logic.addChar(val);
                                    KidsWriteWords.snd.playClicked();
                                    return true;
                              }
                              idx++;
                              x += loesHoehe + rand;
                        }
                  }
            } // Write Mode
            else {

                  // Each picture box stores its number in iClicked for the red frame and passes it
                  // to setChoosen; only a hit on a picture asks for a redraw.
                  if (mx>=koor2bx1 && mx<=koor2bx2 && my>=koor2by1 && my<=koor2by2) {
                        KidsWriteWords.snd.playClicked();
                        iClicked= 0;
                        KidsWriteWords.logic.setChoosen(0);
                        dorefresh = true;
                  } else
                  if (mx>=koor2bx3 && mx<=koor2bx4 && my>=koor2by1 && my<=koor2by2) {
                        KidsWriteWords.snd.playClicked();
                        iClicked=1;
                        KidsWriteWords.logic.setChoosen(1);
                        dorefresh = true;
                  } else
                  if (mx>=koor2bx1 && mx<=koor2bx2 && my>=koor2by3 && my<=koor2by4) {
                        KidsWriteWords.snd.playClicked();
                        iClicked=2;
                        KidsWriteWords.logic.setChoosen(2);
                        dorefresh = true;
                  } else
                  if (mx>=koor2bx3 && mx<=koor2bx4 && my>=koor2by3 && my<=koor2by4) {
                        KidsWriteWords.snd.playClicked();
                        iClicked=3;
                        KidsWriteWords.logic.setChoosen(3);
                        dorefresh = true;
                  }
            } // READ Mode
            return dorefresh;
      }

      // Repaints the whole screen on each call; later drawings cover earlier ones.
      @SuppressLint("DrawAllocation")
      @Override
      protected void onDraw(Canvas canvas)
      {
            super.onDraw(canvas);

            // The background is painted first, stretched from its 160 by 240 source region to the
            // full view, then the quit button, then the theme image over the whole view.
            Resources ressourcen= getResources();
/// Hintergrundbild
            canvas.drawBitmap(mhg, new Rect(0,0,160, 240), new RectF(0,0, scrw, scrh), null);
/// Quit Button aufschreiben, damit er immer angezeigt wird
            canvas.drawBitmap(mbtnquit, new Rect(0,0, 75, 75), new RectF(btnquitx, btnquity, btnquitx+btnbreiteSmall, btnquity+btnbreiteSmall), null);

/// Thema wird aufgezeichnet.
            canvas.drawBitmap(mtheme[idxThemaCurrent], rThemen[idxThemaCurrent], new RectF(0,0, scrw, scrh), null);
/// WELCOME Anzeige behandeln
            if (AppState== AppStates.WELCOME) {
                  // The three title lines are centred on scrwMitte at the heights from
                  // calcPositions.
                  pTitle.setTextAlign(Paint.Align.CENTER);
                  canvas.drawText(ressourcen.getText(R.string.strTitle1).toString(), scrwMitte, ytitel1, pTitle);
                  canvas.drawText(ressourcen.getText(R.string.strTitle2).toString(), scrwMitte, ytitel2, pTitle);
                  canvas.drawText(ressourcen.getText(R.string.strTitle3).toString(), scrwMitte, ytitel3, pTitle);

                  canvas.drawBitmap(mlogo, new Rect(0,0, 512, 512), new RectF(logox1, logoy1, logox2, logoy2), null);

                  canvas.drawBitmap(mbtnedit, new Rect(0,0, 150, 150), new RectF(btneditx, btnedity, btneditx+btnbreite, btnedity+btnbreite), null);
                  canvas.drawBitmap(mbtnread, new Rect(0,0, 150, 150), new RectF(btnreadx, btnready, btnreadx+btnbreite, btnready+btnbreite), null);
                  canvas.drawBitmap(mbtnhelp, new Rect(0,0, 75, 75), new RectF(btnhelpx, btnhelpy, btnhelpx+btnbreite, btnhelpy+btnbreite), null);
                  canvas.drawBitmap(mbtninfo, new Rect(0,0, 75, 75), new RectF(btninfox, btninfoy, btninfox+btnbreite, btninfoy+btnbreite), null);
                  canvas.drawBitmap(mgerman, new Rect(0,0, 64, 64), new RectF(langdex, langdey, langdex+btnbreite, langdey+btnbreite), null);
                  canvas.drawBitmap(menglish, new Rect(0,0, 64, 64), new RectF(langenx, langeny, langenx+btnbreite, langeny+btnbreite), null);
                  canvas.drawBitmap(mbtnsettings, new Rect(0,0, 75, 75), new RectF(btnsettx, btnsetty, btnsettx+btnbreiteSmall, btnsetty+btnbreiteSmall), null);
            }
            // The game-over state is painted like the game.
            if (AppState== AppStates.GAME || AppState== AppStates.GAMEOVER) {
                  if (KidsWriteWords.logic.getGameTyp() == RWLogic.GameTypes.WRITE) {
                        drawSpielrahmen(canvas);
// buntes Bild
                        if (KidsWriteWords.logic.getAktBild()!= null) {
                                       // The layers run from the frames over the picture and both
                                       // tile rows to the solved overlay; the next button comes
                                       // after the overlay so it stays visible.
                                       canvas.drawBitmap(mbild, new Rect(0,0,400, 400), new RectF(koor_bildxmin,koor_bildymin,koor_bildxmax,koor_bildymax), null);
                                       drawChars(canvas);
                                       drawSolve(canvas);
                                       drawFertig(canvas);
/// ab hier immer zum Schluss
                                       canvas.drawBitmap(mbtnweiter, new Rect(0,0,75,75), new RectF(koor_btnweiterxmin,koor_btnweiterymin,koor_btnweiterxmax,koor_btnweiterymax), null);
                        }
                  }
                  else /// READ
                  {
                        // Read mode draws the frames, the word, the four pictures, the red frame
                        // of the chosen picture and, if solved, the overlay.
                        drawSpielrahmen2(canvas);
                        drawWord4Read(canvas);
                        canvas.drawBitmap(mbild1, new Rect(0,0,400, 400), new RectF(koor2bx1,koor2by1,koor2bx2,koor2by2), null);
                        canvas.drawBitmap(mbild2, new Rect(0,0,400, 400), new RectF(koor2bx3,koor2by1,koor2bx4,koor2by2), null);
                        canvas.drawBitmap(mbild3, new Rect(0,0,400, 400), new RectF(koor2bx1,koor2by3,koor2bx2,koor2by4), null);
                        canvas.drawBitmap(mbild4, new Rect(0,0,400, 400), new RectF(koor2bx3,koor2by3,koor2bx4,koor2by4), null);
                        drawClickedRahmen(canvas);
                        drawFertig(canvas);
                  }
            }
            if (AppState== AppStates.SETTINGS) {
                  canvas.drawBitmap(mbtnrefresh, new Rect(0,0, 75, 75), new RectF(btnrefreshx, btnrefreshy, btnrefreshx+btnbreite, btnrefreshy+btnbreite), null);
                  pSchriftSW.setTextAlign(Paint.Align.CENTER);
                  canvas.drawText(ressourcen.getText(R.string.strtheme).toString(), setlbl1x, setlbl1y, pSchriftSW);
                  // Shows the stored choice, so the time-based setting shows its own name rather
                  // than the theme it resolves to.
                  canvas.drawText(sThemen[idxThema], settext1x, settext1y, pSchriftSW);
                  // The quit button is drawn again here, after the theme image, so it lies on top
                  // on the settings screen.
                  canvas.drawBitmap(mbtnquit, new Rect(0,0, 75, 75), new RectF(btnquitx, btnquity, btnquitx+btnbreiteSmall, btnquity+btnbreiteSmall), null);
            }
      }

      // Draws each pool tile at the position calcCharPositions stored in it, using the letter
      // image found by getIndexOfChar.
      public void drawChars(Canvas g) {
            Iterator<CharOfWord> tiles=KidsWriteWords.logic.getChars();
            CharOfWord val;
            while (tiles.hasNext()) {
                  val= tiles.next();
                  int idx=getIndexOfChar(val.getStrval());
                  g.drawBitmap(mchars[idx], new Rect(0,0,100, 100), new RectF(val.getX(), val.getY(), val.getX()+charHoehe, val.getY()+charHoehe), null);
            }
      }
      // Draws the answer tiles in one row from koor_loesungxmin, with edge and step taken from
      // calcLoesHoehe so they match the hit test in onTouchGame.
      public void drawSolve(Canvas g) {
            Iterator<CharOfWord> tiles= KidsWriteWords.logic.getSolve();
            CharOfWord val;
            int loesHoehe= calcLoesHoehe();
            int x= koor_loesungxmin;
            int y= koor_loesungymin;

            while (tiles.hasNext()) {
                  val= tiles.next();
                  int idx=getIndexOfChar(val.getStrval());
                  g.drawBitmap(mchars[idx], new Rect(0,0,100, 100), new RectF(x, y, x+loesHoehe, y+loesHoehe), null);

                  x= x+loesHoehe+ rand;
            }
      }
      // The size of the placed tiles, which drawSolve draws and onTouchGame hit-tests.
      public int calcLoesHoehe() {
            // Starts from the full tile size and shrinks it only when the whole word would not fit
            // in the width.
            int loesHoehe= charHoehe;
            int cnt, maxlen;
            int x= koor_loesungxmin;

            // Without a solve string the full tile size is kept.
            if (KidsWriteWords.logic.getSolveString()!= null) {
                  cnt= KidsWriteWords.logic.getSolveString().length();
                  maxlen= charHoehe *cnt + x + rand *cnt;
                  if (maxlen > scrw) {
                        // Example at width 800 (tile 100, rand 10, start 20) with 8 letters:
                        // maxlen = 800 + 20 + 80 = 900, which is 100 too wide. 100 / 8 is integer
                        // division and gives 12, so tiles become 88 and the row ends at 20 + 8·88
                        // + 7·10 = 794.
                        loesHoehe= charHoehe - Math.round((maxlen-scrw)/cnt);
                  }
            }
            return loesHoehe;
      }
      // Maps one letter to its index in mchars: the three umlauts to 26, 27 and 28, and otherwise
      // the first character minus 97, so "a" gives 0 and "z" gives 25. The input has to be a
      // lowercase ASCII letter or one of these umlauts to land within 0 to 28.
      public int getIndexOfChar(String val) {
            int idx;
            char c;
            if (val.compareTo("\u00e4")==0)
                  idx= 26;
            else
            if (val.compareTo("\u00f6")==0)
                  idx= 27;
            else
            if (val.compareTo("\u00fc")==0)
                  idx= 28;
            else {
                  c= val.charAt(0);
                  idx= c-97; // = nur in KW ASCII
            }
            return idx;
      }
      // For a solved round, covers the whole view with the veil image and draws the OK image at
      // the top.
      public void drawFertig(Canvas g) {
            if (KidsWriteWords.logic.isSolved()) {
// Schleier über das gesamte Bild
                  g.drawBitmap(mschleier, new Rect(0,0,40,40), new RectF(0,0,scrw,scrh), null);
                  g.drawBitmap(mFertig, new Rect(0,0,512,512), new RectF(koor_fertigxmin,koor_fertigymin,koor_fertigxmax,koor_fertigymax), null);
                  // The flag is set on the first solved redraw and cleared on the first unsolved
                  // one, so the sound plays once per solved round however often the screen is
                  // redrawn.
                  if (!soundSolvedPlayed) {
                        soundSolvedPlayed= true;
                        KidsWriteWords.snd.playSolved();
                  }
            } else
            soundSolvedPlayed= false;
      }
      // Frames the word picture with lines, draws the answer field background with a margin of
      // rand around the answer row, and frames the pool.
      public void drawSpielrahmen(Canvas g)
      {
            g.drawLine(koor_bildxmin, koor_bildymin, koor_bildxmax, koor_bildymin, pRahmen);
            g.drawLine(koor_bildxmin, koor_bildymax, koor_bildxmax, koor_bildymax, pRahmen);
            g.drawLine(koor_bildxmin, koor_bildymin, koor_bildxmin, koor_bildymax, pRahmen);
            g.drawLine(koor_bildxmax, koor_bildymin, koor_bildxmax, koor_bildymax, pRahmen);

            g.drawBitmap(mlfeld, new Rect(0, 0, 400, 120), new RectF(koor_loesungxmin - rand, koor_loesungymin - rand, koor_loesungxmax + rand, koor_loesungymax + rand), null);

            // The pool frame runs from koor_charsymin to koor_charsymax, which is the first tile
            // row only.
            g.drawLine(koor_charsxmin-rand, koor_charsymin-rand, koor_charsxmax+rand, koor_charsymin-rand, pRahmen);
            g.drawLine(koor_charsxmin-rand, koor_charsymax+rand, koor_charsxmax+rand, koor_charsymax+rand, pRahmen);
            g.drawLine(koor_charsxmin-rand, koor_charsymin-rand, koor_charsxmin-rand, koor_charsymax+rand, pRahmen);
            g.drawLine(koor_charsxmax+rand, koor_charsymin-rand, koor_charsxmax+rand, koor_charsymax+rand, pRahmen);
      }

      // Draws the read screen's empty boxes: the background of the word strip and a frame around
      // each of the four picture boxes.
      public void drawSpielrahmen2(Canvas g) {
// nur die Boxen bauen, keine Einträge
            g.drawBitmap(mlfeld, new Rect(0, 0, 400, 120), new RectF(koor2rx1, koor2ry1, koor2rx2, koor2ry2), null);
            g.drawLine(koor2bx1, koor2by1, koor2bx2, koor2by1, pRahmen);
            g.drawLine(koor2bx1, koor2by2, koor2bx2, koor2by2, pRahmen);
            g.drawLine(koor2bx1, koor2by1, koor2bx1, koor2by2, pRahmen);
            g.drawLine(koor2bx2, koor2by1, koor2bx2, koor2by2, pRahmen);

            g.drawLine(koor2bx3, koor2by1, koor2bx4, koor2by1, pRahmen);
            g.drawLine(koor2bx3, koor2by2, koor2bx4, koor2by2, pRahmen);
            g.drawLine(koor2bx3, koor2by1, koor2bx3, koor2by2, pRahmen);
            g.drawLine(koor2bx4, koor2by1, koor2bx4, koor2by2, pRahmen);

            g.drawLine(koor2bx1, koor2by3, koor2bx2, koor2by3, pRahmen);
            g.drawLine(koor2bx1, koor2by4, koor2bx2, koor2by4, pRahmen);
            g.drawLine(koor2bx1, koor2by3, koor2bx1, koor2by4, pRahmen);
            g.drawLine(koor2bx2, koor2by3, koor2bx2, koor2by4, pRahmen);

            g.drawLine(koor2bx3, koor2by3, koor2bx4, koor2by3, pRahmen);
            g.drawLine(koor2bx3, koor2by4, koor2bx4, koor2by4, pRahmen);
            g.drawLine(koor2bx3, koor2by3, koor2bx3, koor2by4, pRahmen);
            g.drawLine(koor2bx4, koor2by3, koor2bx4, koor2by4, pRahmen);

      }

      // Draws a thick red frame over the picture numbered by iClicked; for -1 nothing is drawn.
      public void drawClickedRahmen(Canvas g) {
            float sw= pRahmen.getStrokeWidth();
            int co= pRahmen.getColor();
            // pRahmen is shared with the normal frame drawing, so its width and color are saved
            // above and restored below.
            pRahmen.setStrokeWidth(5);
            pRahmen.setColor(Color.RED);
            if (iClicked==0) {
                  g.drawLine(koor2bx1, koor2by1, koor2bx2, koor2by1, pRahmen);
                  g.drawLine(koor2bx1, koor2by2, koor2bx2, koor2by2, pRahmen);
                  g.drawLine(koor2bx1, koor2by1, koor2bx1, koor2by2, pRahmen);
                  g.drawLine(koor2bx2, koor2by1, koor2bx2, koor2by2, pRahmen);
            }
            else
            if (iClicked==1) {
                  g.drawLine(koor2bx3, koor2by1, koor2bx4, koor2by1, pRahmen);
                  g.drawLine(koor2bx3, koor2by2, koor2bx4, koor2by2, pRahmen);
                  g.drawLine(koor2bx3, koor2by1, koor2bx3, koor2by2, pRahmen);
                  g.drawLine(koor2bx4, koor2by1, koor2bx4, koor2by2, pRahmen);
            }
            else
            if (iClicked==2) {
                  g.drawLine(koor2bx1, koor2by3, koor2bx2, koor2by3, pRahmen);
                  g.drawLine(koor2bx1, koor2by4, koor2bx2, koor2by4, pRahmen);
                  g.drawLine(koor2bx1, koor2by3, koor2bx1, koor2by4, pRahmen);
                  g.drawLine(koor2bx2, koor2by3, koor2bx2, koor2by4, pRahmen);
            }
            else
            if (iClicked==3) {
                  g.drawLine(koor2bx3, koor2by3, koor2bx4, koor2by3, pRahmen);
                  g.drawLine(koor2bx3, koor2by4, koor2bx4, koor2by4, pRahmen);
                  g.drawLine(koor2bx3, koor2by3, koor2bx3, koor2by4, pRahmen);
                  g.drawLine(koor2bx4, koor2by3, koor2bx4, koor2by4, pRahmen);
            }

            pRahmen.setStrokeWidth(sw);
            pRahmen.setColor(co);
      }

      // Shows the current word as letter tiles in the read-mode strip, shrinking the tiles by the
      // same formula as calcLoesHoehe when the word is too wide.
      public void drawWord4Read(Canvas g) {
            int x, y, idx;
            String z;
            int loesHoehe= charHoehe;
            int cnt, maxlen;
            x = koor2rx1;
            y = koor2ry1;

            // The word comes from getAktName, one tile per character.
            String strWord = KidsWriteWords.logic.getAktName();
            if (strWord != null) {
                  cnt= strWord.length();
                  maxlen= charHoehe *cnt + x + rand *cnt;
                  if (maxlen > scrw) {
                        loesHoehe= charHoehe - Math.round((maxlen-scrw)/cnt);
                  }
            }
            for (int f = 0; f < strWord.length(); f++) {
                  z = strWord.substring(f, f+1);
                  idx = getIndexOfChar(z);
                  g.drawBitmap(mchars[idx], new Rect(0,0,100, 100), new RectF(x, y, x+loesHoehe, y+loesHoehe), null);
                  x = x+loesHoehe+rand;
            }
      }

      public void drawButtons(Canvas g) {
      }

      // getWidth and getHeight already return the new size here, which calcPositions reads again.
      @Override
      protected void onSizeChanged(int w, int h, int oldw, int oldh)
      {
            super.onSizeChanged(w, h, oldw, oldh);
            scrw= w;
            scrh= h;
            calcPositions();
      }
      // Recomputes every coordinate and size for the current view size, and sets the paints' text
      // sizes. It runs in onSizeChanged, before any frame is drawn at that size.
      public void calcPositions()
      {
            scrw= this.getWidth();
            scrh= this.getHeight();
            scrwMitte= scrw/2;

            int fertighoehe= 512;
            int logobreite= 150;

            // Four width classes: at least 800, at least 450, at least 300, and smaller. Each sets
            // text sizes, spacing, tile and button sizes, and the sizes of the logo and of the
            // solved image.
            if (scrw>=800) {
                  schriftGroesse=74;
                  schriftNormal=46;
                  rand= 10;
                  charHoehe= 100;
                  fertighoehe= 512;
                  logobreite= 150;
                  btnbreite= 150;
            } else
            if (scrw>=450) {
                  schriftGroesse=48;
                  schriftNormal=32;
                  rand= 6;
                  charHoehe= 60;
                  fertighoehe= 350;
                  logobreite= 80;
                  btnbreite= 80;
            } else
            if (scrw>=300) {
                  schriftGroesse=28;
                  schriftNormal=16;
                  rand= 2;
                  charHoehe= 40;
                  fertighoehe= 200;
                  logobreite= 60;
                  btnbreite= 60;
            } else {
                  schriftGroesse=16;
                  schriftNormal=12;
                  rand= 2;
                  charHoehe= 20;
                  fertighoehe= 100;
                  logobreite= 30;
                  btnbreite= 40;
            }
            // Example for the widest class: btnbreite 150 gives small buttons of 75 and a double
            // size of 300.
            btnbreiteSmall= btnbreite /2;
            btnbreiteBig= btnbreite *2;
            pTitle.setTextSize(schriftGroesse);
            pSchriftSW.setTextSize(schriftNormal);

            // The titles stack downward, each baseline one text size plus rand·2 below the last.
            // At width 800 and above (rand 10, size 74) they lie at 114, 208 and 302, and the logo
            // then runs from 332 to 482.
            ytitel1= rand*4 + schriftGroesse;
            ytitel2= ytitel1 + rand*2 + schriftGroesse;
            ytitel3= ytitel2 + rand*2 + schriftGroesse;

            logox1= (scrw/2) - (logobreite /2);
            logox2= (scrw/2) + (logobreite /2);
            logoy1= ytitel3 + rand*3;
            logoy2= logoy1 + logobreite;

            // Edit and read buttons sit centred on the left and right quarter lines, rand·8 below
            // the logo; the flags are one double button height lower, for example at 562 and 872
            // in the widest class.
            btneditx= (scrw/4) - (btnbreite /2);
            btnreadx= langenx= (scrw*3/4) - (btnbreite /2);
            btnedity= btnready= logoy2 + rand*8;

            langdex= (scrw/4) - (btnbreite /2);
            langdey= logoy2 + rand*8 + btnbreiteBig + rand;
            langenx= (scrw*3/4) - (btnbreite /2);
            langeny= logoy2 + rand*8 + btnbreiteBig + rand;

            btnhelpx= (scrw/4) - (btnbreite /2);
            // Help and info sit at the bottom on the quarter lines, and quit in the top right
            // corner at small size.
            btnhelpy= scrh - btnbreite - rand;
            btninfox= (scrw*3/4) - (btnbreite /2);
            btninfoy= btnhelpy;
            btnquitx= scrw - rand- btnbreiteSmall;
            btnquity= rand;

            // The settings screen reuses the logo's top for the refresh image, with the label and
            // theme name stacked below it.
            btnrefreshx= scrw/2 - btnbreite /2;
            btnrefreshy= logoy1;
            setlbl1x= scrw/2;
            setlbl1y= logoy1 + btnbreite + schriftNormal + rand*3;
            settext1x= scrw/2;
            settext1y= setlbl1y + schriftNormal + rand*7;
            btnsettx= rand;
            btnsetty= rand;

            // The solved image is a square of fertighoehe centred at the top.
            koor_fertigxmin= (scrw/2) - (fertighoehe /2);
            koor_fertigxmax= (scrw/2) + (fertighoehe /2);
            koor_fertigymin= rand;
            koor_fertigymax= rand + fertighoehe;

            // The picture is a square in the upper half, as wide as it is high and centred.
            // Example with height 1280 and rand 10: y from 30 to 580, so 550 pixels square.
            koor_bildymin= rand *3;
            koor_bildymax= (scrh *1/2) - rand *6;
            int bildhoehe= koor_bildymax - koor_bildymin;
            koor_bildxmax= (scrw/2) + (bildhoehe /2);
            koor_bildxmin= (scrw/2) - (bildhoehe /2);
            koor_bildxdiff= koor_bildxmax - koor_bildxmin;
            koor_bildydiff= koor_bildymax - koor_bildymin;

            // The answer row starts rand·5 below the middle and is one tile high; in the same
            // example it runs from 690 to 790.
            koor_loesungymin= (scrh *1/2) + rand *5;
            koor_loesungymax= koor_loesungymin + charHoehe;
            koor_loesungxmin= rand *2 ;
            koor_loesungxmax= scrw - (rand * 2);

            // The first pool row starts rand·9 below the answer row and the second rand·4 below
            // the first, for example 880 to 980 and 1020 to 1120.
            koor_charsymin= koor_loesungymax + rand *9;
            koor_charsymax= koor_charsymin + charHoehe;
            koor_charsxmin= rand * 2;
            koor_charsxmax= scrw - (rand * 2);
            koor_charsymin2= koor_charsymax + rand *4;
            koor_charsymax2= koor_charsymin2 + charHoehe;

            // The next button sits in the bottom right corner, rand·2 from both edges.
            koor_btnweiterxmin= scrw - rand * 2 - btnbreite;
            koor_btnweiterxmax= scrw - rand * 2;
            koor_btnweiterymin= scrh - rand * 2 - btnbreite;
            koor_btnweiterymax= scrh - rand * 2;

            // Koordinaten des Zweirahmenspiels
            koor2rx1= rand *2;
            // The word strip starts rand·10 from the top, spans the width minus rand·2 on each
            // side, and is one tile high.
            koor2ry1= rand *10;
            koor2rx2= scrw - rand*2;
            koor2ry2= koor2ry1 + charHoehe;
            // Each picture box measures half the write picture's height minus rand·2; in the
            // example that is 275 − 20 = 255. The two columns meet 2·rand apart around the centre
            // line.
            int bh= (bildhoehe/2) -(rand*2);
            koor2bx1= (scrw/2) - bh - rand ;
            koor2bx2= (scrw/2) - rand;
            koor2bx3= (scrw/2) + rand;
            koor2bx4= (scrw/2) + bh + rand;
            // The picture rows start rand·20 below the strip and are rand·2 apart; in the example
            // they run from 400 to 655 and from 675 to 930.
            koor2by1= koor2ry2 + rand*20;
            koor2by2= koor2by1 + bh;
            koor2by3= koor2by2 + rand*2;
            koor2by4= koor2by3 + bh;

      }

}
