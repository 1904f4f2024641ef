package com.welneria.app.gsv2.ui.backdoor

import androidx.fragment.app.Fragment

/**
 * The fragment BackdoorActivity hosts. Its callers use only the no-argument constructor.
 */
class BackdoorFragment : Fragment()
