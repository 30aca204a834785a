/*
 * Applies text-input UI changes on the thread whose Looper the handler was created on, chosen by
 * message.what: 0 shows and 1 hides game.textView, 2 configures and shows game.editText from
 * Game.keyboard, 3 hides the edit layout, and 4 copies Game.keyboard.text into the box. A null
 * message or an unknown code does nothing. Each case first checks that the objects it touches are
 * non-null, so a message that arrives before the views exist is dropped. Case 2 reads many
 * Game.keyboard fields, so those must be set before the message is sent.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GameMessageHandler extends Handler
{

    final Game game;

    GameMessageHandler(Game game1)
    {
        super();
        game = game1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message != null)
            switch(message.what)
            {
            default:
                break;

            //Show text view
            case 0:
                if(game.textView != null)
                {
                    // Background resource 0 removes any background before the text is shown with
                    // Game.textGravity.
                    game.textView.setBackgroundResource(0);
                    game.textView.setGravity(Game.textGravity);
                    game.textView.setVisibility(View.VISIBLE);
                }
                return;

            //Hide text view
            case 1:

                if(game.textView != null)
                    game.textView.setVisibility(View.GONE);
                return;

            //Show edittext
            case 2:
                if(game.editTextLayout != null && game.editText != null && Game.keyboard != null && Game.keyboard.text != null)
                {
                    // Tablets other than the Kindle Fire get no padding. All other devices offset
                    // the layout by the keyboard's offsetX and offsetY.
                    if (Game.isTablet(game) && !Game.IsAmazonKindleFire())
                        game.editTextLayout.setPadding(0, 0, 0, 0);
                    else
                        game.editTextLayout.setPadding(Game.keyboard.offsetX, Game.keyboard.offsetY, 0, 0);
                    // Setting the same min and max pins the box to boxWidth by boxHeight, until
                    // the layout params below override the size.
                    game.editText.setMaxHeight(Game.keyboard.boxHeight);
                    game.editText.setMinHeight(Game.keyboard.boxHeight);
                    game.editText.setMaxWidth(Game.keyboard.boxWidth);
                    game.editText.setMinWidth(Game.keyboard.boxWidth);

                    if(Game.IsFriendList())
                    {
                        // The friend-list layout is a quarter of the screen wide, placed at x =
                        // width/7 and y = height/2. On 1920x1080 this gives a box 480 px wide at
                        // (274, 540). Clearing friendListPending marks the request as handled.
                        game.editText.getLayoutParams().height=game.editTextHeight;
                        game.editText.getLayoutParams().width=game.getWindowManager().getDefaultDisplay().getWidth()/4;
                        game.editText.setX(game.getWindowManager().getDefaultDisplay().getWidth()/7);
                        game.editText.setY(game.getWindowManager().getDefaultDisplay().getHeight()/2);
                        Game.friendListPending=false;
                    }
                    else
                    {
                        // Otherwise the box is a third of the screen wide and centred
                        // horizontally. On 1920x1080 it is 640 px wide at x = 960 - 320 = 640 and
                        // y = 540 - 270 = 270.
                        game.editText.getLayoutParams().height=game.editTextHeight;
                        game.editText.getLayoutParams().width=game.getWindowManager().getDefaultDisplay().getWidth()/3;
                        game.editText.setX(game.getWindowManager().getDefaultDisplay().getWidth()/2-game.getWindowManager().getDefaultDisplay().getWidth()/6);
                        game.editText.setY(game.getWindowManager().getDefaultDisplay().getHeight()/2-game.getWindowManager().getDefaultDisplay().getHeight()/4);
                    }

                    // Done is the action GameEditorActionListener reacts to.
                    game.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // Password takes priority over numeric when both flags are set. Each branch
                    // pairs an input type with a transformation, so masking and single-line
                    // display match the mode.
                    if(Game.keyboard.isPassword)
                    {
                        game.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        game.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else
                    if(Game.keyboard.isNumeric)
                    {
                        game.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        game.editText.setTransformationMethod(new SingleLineTransformationMethod());
                    } else
                    {
                        game.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        game.editText.setTransformationMethod(new SingleLineTransformationMethod());
                    }
                    // This replaces any earlier filters and caps the length at
                    // Game.keyboard.maxLength. The setText call that follows also passes through
                    // this filter.
                    game.editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(Game.keyboard.maxLength)
                    });
                    game.editText.setEnabled(true);
                    game.editText.setText(Game.keyboard.text, TextView.BufferType.NORMAL);
                    game.editTextLayout.setVisibility(View.VISIBLE);
                    // Focus is requested on the layout first and then on the box, so the box ends
                    // up holding focus.
                    game.editTextLayout.requestFocus();
                    game.editText.requestFocus();
                    Game.UnSetFriendList();
                }
                return;

            //Hide edittext
            case 3:
                if(game.editTextLayout != null)
                    game.editTextLayout.setVisibility(View.GONE);
                return;

            //Update text in edittext
            case 4:
                // Uses the EDITABLE buffer type here, unlike NORMAL in case 2, so the box holds an
                // editable buffer after the update.
                if(game.editText != null && Game.keyboard != null && Game.keyboard.text != null)
                {
                    game.editText.setText(Game.keyboard.text, TextView.BufferType.EDITABLE);
                }
                return;
            }
    }
}
